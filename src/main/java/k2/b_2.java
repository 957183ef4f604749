package k2;

import android.content.Context;

import g2.AdManager;

/**
 * Initialises the other SDKs.
 */
public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public void b() {
        AdManager.init(context);
    }
}
