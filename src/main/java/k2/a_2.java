package k2;

import android.os.Bundle;

import com.facebook.appevents.g_2;

/**
 * App events on the Facebook logger.
 */
public class a_2 {
    public static void c(g_2 logger, String eventName) {
        logger.logEvent(eventName, new Bundle());
    }

    public static void d(g_2 logger, String eventName, String category, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        logger.logEvent(eventName, bundle);
    }

    public static void e(g_2 logger, String orderId, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("currency", currency);
        logger.logEvent("purchase_success", bundle);
    }
}
