// Stand-in for the billing library's bridge to Unity: billing is unavailable here, so it only logs.
package ym.android.pay.unityInterface;

import android.app.Activity;
import android.util.Log;

public class IabCarrier {
    private static final String TAG = "IabCarrier";

    public IabCarrier(Activity activity) {
        Log.d(TAG, "created for " + activity);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
