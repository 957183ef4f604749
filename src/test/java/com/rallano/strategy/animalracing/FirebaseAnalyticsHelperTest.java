/*
 * Robolectric tests of FirebaseAnalyticsHelper, checked against the lines logged under the
 * FirebaseAnalytics tag. They check how event names and JSON params become bundles, and when the
 * saved user id is set.
 */
package com.rallano.strategy.animalracing;

import static com.rallano.strategy.animalracing.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.rallano.strategy.animalracing.analytics.FirebaseAnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsHelperTest {
    private static void startWithUserId(String userId) {
        // commit() writes the id synchronously, so it is in place before the activity starts and
        // reads it.
        MyApplication.instance.getSharedPreferences("com.rallano.strategy.animalracing.v2.playerprefs", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).commit();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private static String logged(String event) {
        for (String line : logs("FirebaseAnalytics").split("\n")) {
            // The space after the name stops a longer name that shares its start from matching;
            // the first matching line is returned, or "" when there is none.
            if (line.startsWith("logEvent " + event + " ")) {
                return line;
            }
        }
        return "";
    }

    @Test
    public void eventsAreLoggedOnFirebaseWithTheUserId() {
        startWithUserId("user-7");
        FirebaseAnalyticsHelper.sendEvent("level_end", "{\"value\":2.5,\"stage\":3}");
        Bundle bundle = new Bundle();
        bundle.putString("mode", "cup");
        FirebaseAnalyticsHelper.sendEvent("race_end", bundle);
        FirebaseAnalyticsHelper.sendEvent("race_start", bundle, "league", "gold");
        FirebaseAnalyticsHelper.sendPurchaseSuccessEvent("4.99");

        String level = logged("level_end");
        // The JSON params become bundle entries, and currency USD is added beside value.
        assertTrue(level.contains("value=2.5") && level.contains("currency=USD") && level.contains("stage=3"));
        assertEquals("logEvent race_end Bundle[{mode=cup}]", logged("race_end"));
        String firebase = logs("FirebaseAnalytics");
        assertTrue(firebase.contains("setUserId user-7"));
        // The user property must be set before the event it goes with is logged.
        assertTrue(firebase.indexOf("setUserProperty league=gold") < firebase.indexOf("logEvent race_start"));
        String purchase = logged("purchase_verification");
        // The purchase is logged as purchase_verification with the price and USD.
        assertTrue(purchase.contains("price=4.99") && purchase.contains("currency=USD"));
    }

    @Test
    public void bundlesFollowTheParamsRules() {
        startWithUserId("");
        FirebaseAnalyticsHelper.sendEvent("", "{\"value\":1}");
        FirebaseAnalyticsHelper.sendEvent("no_params", "");
        FirebaseAnalyticsHelper.sendEvent("bad_params", "not json");
        FirebaseAnalyticsHelper.sendEvent("in_app_purchase_gems", "{\"value\":4.99}");
        FirebaseAnalyticsHelper.sendEvent("refund", "{\"value\":-1}");

        String firebase = logs("FirebaseAnalytics");
        // Two spaces would mean an event logged with an empty name, and there must be none.
        assertFalse(firebase.contains("logEvent  "));
        assertEquals("logEvent no_params null", logged("no_params"));
        // Empty and invalid params both give a null bundle, yet the event is still logged.
        assertEquals("logEvent bad_params null", logged("bad_params"));
        // Either next character is accepted, but the value must be 4, not 4.99.
        assertTrue(logged("in_app_purchase_gems").contains("value=4,") || logged("in_app_purchase_gems").contains("value=4}"));
        // An exact match: -1 stays as it is and no currency is added.
        assertEquals("logEvent refund Bundle[{value=-1}]", logged("refund"));
        // An empty user id is never set.
        assertFalse(firebase.contains("setUserId"));
    }
}
