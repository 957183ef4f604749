/*
 * Static helpers that build a Bundle of parameters and log one app event on a given Facebook
 * AppEventsLogger.
 */
package k2;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * App events on the Facebook logger.
 */
public class AppEventsHelper {
    public static void logEvent(AppEventsLogger logger, String eventName) {
        // An empty bundle, so the event carries no parameters.
        logger.logEvent(eventName, new Bundle());
    }

    public static void logEvent(AppEventsLogger logger, String eventName, String category, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        logger.logEvent(eventName, bundle);
    }

    public static void logPurchaseSuccess(AppEventsLogger logger, String orderId, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("currency", currency);
        // The event name is fixed; only the order id and the currency vary.
        logger.logEvent("purchase_success", bundle);
    }
}
