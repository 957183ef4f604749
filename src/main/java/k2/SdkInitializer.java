/*
 * Keeps a context and, on init(), passes it to AdManager.init; nothing else is started.
 */
package k2;

import android.content.Context;

import g2.AdManager;

/**
 * Initialises the other SDKs.
 */
public class SdkInitializer {
    private final Context context;

    public SdkInitializer(Context context) {
        this.context = context;
    }

    public void init() {
        AdManager.init(context);
    }
}
