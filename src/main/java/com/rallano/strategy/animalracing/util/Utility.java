/*
 * Static helpers over the application and its package: they record the install time once, read the
 * version name, look up string resources by name and give the package name as the app id.
 */
package com.rallano.strategy.animalracing.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rallano.strategy.animalracing.MyApplication;

import j3.AppSettings;

public class Utility {
    private static final String KEY_INSTALL_TIME = "install_time";

    /**
     * Keeps the first launch's time, in epoch milliseconds. A later launch keeps the first value.
     */
    public static void recordInstallTime() {
        AppSettings preferences = AppSettings.getInstance(MyApplication.instance);
        // An empty stored value counts as unset, so the first call writes the time and every later
        // call finds it and does nothing.
        if (preferences.getString(KEY_INSTALL_TIME, "").isEmpty()) {
            preferences.putString(KEY_INSTALL_TIME, String.valueOf(System.currentTimeMillis()));
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the PackageManager cannot find gives "" rather than an exception.
            return "";
        }
    }

    /**
     * The string resource of that name; "" when there is none.
     */
    public static String getStringFromRes(Context context, String name) {
        // getIdentifier returns 0 when no string of that name exists, and the check below turns
        // that case into "".
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getAppId() {
        // Needs MyApplication.instance to be set before the call.
        return MyApplication.instance.getPackageName();
    }
}
