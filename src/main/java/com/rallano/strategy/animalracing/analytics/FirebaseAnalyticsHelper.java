/*
 * Logs events to Firebase Analytics through one static FirebaseAnalytics, set when the helper is
 * first built. If no helper exists yet, each static sender builds one from
 * UnityPlayerActivity.sPlayerActivity. The String overload parses the parameter text with
 * EventParams into a Bundle, where a non-negative "value" becomes a number paired with USD
 * currency. addExtraParams sets the Firebase user id from UnityBridge.
 */
package com.rallano.strategy.animalracing.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallano.strategy.animalracing.UnityPlayerActivity;
import com.rallano.strategy.animalracing.unityInterface.UnityBridge;

import java.util.Iterator;

import l4.EventParamsException;
import l4.EventParams;

public class FirebaseAnalyticsHelper {
    /**
     * The constructor sets this. Each sender tests it to decide whether the helper must still be
     * created.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseAnalyticsHelper sInstance;
    private Context mContext;

    private FirebaseAnalyticsHelper(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The bundle is only checked for null. The user id goes onto the Firebase instance, not into
     * the bundle, and is skipped when empty.
     */
    public static void addExtraParams(Bundle bundle) {
        String userId;
        if (bundle != null && !TextUtils.isEmpty(userId = UnityBridge.getUserId())) {
            mFirebaseAnalytics.setUserId(userId);
        }
    }

    /**
     * Returns null for empty params or any parse failure, and sendEvent passes that null on to
     * logEvent.
     */
    private static Bundle formatBundle(String event, String params) {
        EventParams eventParams;
        if (!TextUtils.isEmpty(params)) {
            try {
                eventParams = new EventParams(params);
                Bundle bundle = new Bundle();
                Iterator<String> iterator = eventParams.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // The value stays -1 for every key but "value", and also when "value" cannot
                    // be read as a double. Those keys take the string branch.
                    double value = -1.0d;
                    try {
                        if (TextUtils.equals("value", key)) {
                            value = eventParams.getDouble(key);
                        }
                    } catch (Exception e) {
                    }
                    // With {"value":4.99}, an event "level_up" gets the double 4.99 and currency
                    // USD. An event "in_app_purchase_x" gets the int 4, because the cast
                    // truncates. A negative value falls to the string branch.
                    if (value >= 0.0d) {
                        if (TextUtils.isEmpty(event) || !event.contains("in_app_purchase")) {
                            bundle.putDouble(key, value);
                        } else {
                            bundle.putInt(key, (int) value);
                        }
                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                    } else {
                        bundle.putString(key, eventParams.get(key).toString());
                    }
                }
                addExtraParams(bundle);
                return bundle;
            } catch (EventParamsException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
            }
        }
        return null;
    }

    /**
     * Unlike AnalyticsHelper, creation takes no lock. The first context wins, and the application
     * context is stored.
     */
    public static FirebaseAnalyticsHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalyticsHelper(context);
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public static void sendEvent(String event, String params) {
        if (mFirebaseAnalytics == null) {
            getInstance(UnityPlayerActivity.sPlayerActivity);
        }
        // Events with empty names are not logged.
        if (mFirebaseAnalytics != null && !TextUtils.isEmpty(event)) {
            mFirebaseAnalytics.logEvent(event, formatBundle(event, params));
        }
    }

    @Keep
    public static void sendPurchaseSuccessEvent(String price) {
        if (mFirebaseAnalytics == null) {
            getInstance(UnityPlayerActivity.sPlayerActivity);
        }
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            bundle.putString(FirebaseAnalytics.Param.PRICE, price);
            mFirebaseAnalytics.logEvent("purchase_verification", bundle);
        }
    }

    public static void sendEvent(String event, Bundle params) {
        if (mFirebaseAnalytics == null) {
            getInstance(UnityPlayerActivity.sPlayerActivity);
        }
        if (mFirebaseAnalytics != null) {
            // This overload sets the user id before logging. The four-argument overload does not.
            addExtraParams(params);
            mFirebaseAnalytics.logEvent(event, params);
        }
    }

    public static void sendEvent(String event, Bundle params, String paramKey, String paramValue) {
        if (mFirebaseAnalytics == null) {
            getInstance(UnityPlayerActivity.sPlayerActivity);
        }
        if (mFirebaseAnalytics != null) {
            // The user property is set before the event is logged.
            mFirebaseAnalytics.setUserProperty(paramKey, paramValue);
            mFirebaseAnalytics.logEvent(event, params);
        }
    }
}
