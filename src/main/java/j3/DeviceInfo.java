/*
 * Reads facts about this install from the PackageManager through the given context.
 */
package j3;

import android.content.Context;

/**
 * Facts about the device and this install.
 */
public class DeviceInfo {
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static DeviceInfo getInstance(Context context) {
        // Makes a new object on every call; it only holds the context for later queries.
        return new DeviceInfo(context);
    }

    /**
     * The installer's package name, as the PackageManager reports it; "" when there is none.
     */
    public String getSource() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer becomes "" so that callers need no null check.
        return installer == null ? "" : installer;
    }
}
