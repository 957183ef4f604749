// Stand-in for the billing library: billing is unavailable on this host and nothing is ever paid.
// setup reports that once through the config's analytics listener.
package ym.android.pay;

import android.os.Bundle;
import android.util.Log;

public class YmPay {
    private static final YmPay INSTANCE = new YmPay();

    public static YmPay getInstance() {
        return INSTANCE;
    }

    public void setup(YmPayConfig config) {
        if (config.debugLogEnable) {
            Log.d(config.debugLogTag, "setup with public key \"" + config.publicKey + "\": billing unavailable");
        }
        if (config.analyticsListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("result", "billing_unavailable");
            config.analyticsListener.a("iab_setup", bundle);
            config.analyticsListener.b("iab", "setup", "billing_unavailable");
        }
    }
}
