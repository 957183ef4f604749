// Stand-in for the billing library's settings: it only holds what the host sets.
package ym.android.pay;

public class YmPayConfig {
    String debugLogTag = "YmPay";
    boolean debugLogEnable;
    String publicKey;
    n4.b_2 analyticsListener;

    public YmPayConfig setDebugLogTag(String tag) {
        debugLogTag = tag;
        return this;
    }

    public YmPayConfig setDebugLogEnable(boolean enable) {
        debugLogEnable = enable;
        return this;
    }

    public YmPayConfig setPublicKey(String key) {
        publicKey = key;
        return this;
    }

    public void setSendAnalyticsListener(n4.b_2 listener) {
        analyticsListener = listener;
    }
}
