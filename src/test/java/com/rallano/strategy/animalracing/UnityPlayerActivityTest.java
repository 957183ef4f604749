/*
 * Robolectric tests of UnityPlayerActivity that cover lifecycle, input and memory calls reaching
 * the Unity player, release on destroy, the once-per-process login, the splash, the choice of
 * language, static calls from the game, reporting of billing setup and the empty string resource.
 * Results are read from the logs of each tag and, for analytics, from a TestSupport server.
 */
package com.rallano.strategy.animalracing;

import static com.rallano.strategy.animalracing.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;
import com.rallano.strategy.animalracing.util.Utility;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static int count(String text, String part) {
        // Counts occurrences by splitting, and the -1 limit keeps trailing empty pieces:
        // "x\npause" split on "\npause" gives two pieces, a count of 1. The part is treated as a
        // regular expression.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // The static running flag follows the activity: true after resume and false after pause.
        assertTrue(UnityPlayerActivity.mIsRunning);
        controller.pause();
        assertFalse(UnityPlayerActivity.mIsRunning);
        // Pausing saves a positive last_play_time in the player prefs file.
        assertTrue(activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .getLong("last_play_time", 0) > 0);
        controller.resume();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(true);
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE event that carries the characters "ab".
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));

        String unity = logs("UnityPlayer");
        // The leading newline counts only messages that start with the word; resume appears twice,
        // once from setup and once from the explicit resume.
        assertEquals(1, count(unity, "\npause"));
        assertEquals(2, count(unity, "\nresume"));
        assertTrue(unity.contains("configurationChanged") && unity.contains(" land "));
        assertTrue(unity.contains("windowFocusChanged true"));
        // Three memory calls are made above, and exactly two lowMemory lines are expected.
        assertEquals(2, count(unity, "lowMemory"));
        // keyCode=29 is KEYCODE_A, from the first key event.
        assertTrue(unity.contains("keyCode=29") && unity.contains("ACTION_MULTIPLE"));
        assertTrue(unity.contains("ACTION_DOWN") && unity.contains("ACTION_HOVER_MOVE"));
    }

    @Test
    public void destroyReleasesUnityAndBilling() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        controller.pause().stop().destroy();
        // Destroy clears the static activity reference and releases both the Unity player and
        // billing.
        assertNull(UnityPlayerActivity.sPlayerActivity);
        assertTrue(logs("UnityPlayer").contains("quit"));
        assertTrue(logs("IabCarrier").contains("onDestroy"));
    }

    @Test
    public void loginIsLoggedOncePerProcessFromTheTaskRoot() throws Exception {
        Field sentLogin = BaseActivity.class.getDeclaredField("isSentLogin");
        sentLogin.setAccessible(true);
        // Resets the static once-per-process flag and the last reach time so that earlier tests do
        // not affect this one.
        sentLogin.set(null, false);
        AnalyticsHelper.send_reach_analytics_lasttime = 0;
        try (TestSupport server = new TestSupport()) {
            ActivityController<UnityPlayerActivity> notRoot = Robolectric.buildActivity(UnityPlayerActivity.class);
            shadowOf(notRoot.get()).setIsTaskRoot(false);
            notRoot.create();
            // An activity that is not the task root logs no login.
            assertFalse(logs("FirebaseAnalytics").contains("login"));

            Robolectric.buildActivity(UnityPlayerActivity.class).create();
            assertTrue(logs("FirebaseAnalytics").contains("logEvent login"));
            // The first activity that is the task root logs login on Firebase and records a reach
            // time.
            assertTrue(AnalyticsHelper.send_reach_analytics_lasttime > 0);
            // Clearing the logs lets the third activity be judged alone: the flag is now set, so
            // there is no second login.
            ShadowLog.clear();
            Robolectric.buildActivity(UnityPlayerActivity.class).create();
            assertFalse(logs("FirebaseAnalytics").contains("login"));

            AnalyticsHelper.getInstance(MyApplication.instance).init();
            String batch = server.batchWith("\"action\":\"login\"");
            // After init(), the held reach event must come before the login event in the same
            // batch.
            assertTrue(batch.indexOf("\"action\":\"reach\"") < batch.indexOf("\"action\":\"login\""));
        }
    }

    @Test
    public void splashShowsAndHides() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        View splash = activity.findViewById(R.id.splash);
        activity.hideSplashView();
        // Hiding twice does no harm, and the splash stays GONE.
        activity.hideSplashView();
        assertEquals(View.GONE, splash.getVisibility());
        activity.showSplashView();
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    @Test
    public void languageAppliesToTheNextActivity() {
        Locale before = Locale.getDefault();
        Locale unset = MyApplication.instance.getResources().getConfiguration().getLocales().get(0);
        // Each pair is a game language code and the locale the next activity should get; "" keeps
        // the locale the app had before the loop.
        String[][] cases = {{"jp", "ja"}, {"kr", "ko"}, {"vn", "vi"}, {"tw", "zh_TW"}, {"fr", "fr"}, {"", unset.toString()}};
        try {
            for (String[] c : cases) {
                UnityPlayerActivity.setLanguage(c[0]);
                assertEquals(c[0], UnityPlayerActivity.getLanguage());
                UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
                assertEquals(c[1], activity.getResources().getConfiguration().getLocales().get(0).toString());
            }
        } finally {
            UnityPlayerActivity.setLanguage("");
            Locale.setDefault(before);
        }
    }

    @Test
    public void staticCallsServeTheGame() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The version name comes from the package info.
        assertEquals("1.0", UnityPlayerActivity.getVersionName());

        UnityPlayerActivity.followSocialPlatform("https://example.com/page");
        // The link opens as an ACTION_VIEW intent with the URL as its data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());

        UnityPlayerActivity.logEvent("race_start");
        UnityPlayerActivity.logEvent("race_end", "race", "won");
        UnityPlayerActivity.purchaseSuccess("order-1", "EUR");
        String facebook = logs("FacebookAppEvents");
        assertTrue(facebook.contains("logEvent race_start"));
        assertTrue(facebook.contains("logEvent race_end") && facebook.contains("category=race") && facebook.contains("label=won"));
        // The purchase carries its order id and currency to the Facebook logger.
        assertTrue(facebook.contains("order_id=order-1") && facebook.contains("currency=EUR"));
    }

    @Test
    public void billingSetupIsReportedToAnalytics() throws Exception {
        try (TestSupport server = new TestSupport()) {
            // init() runs first, so the billing report is sent rather than held.
            AnalyticsHelper.getInstance(MyApplication.instance).init();
            Robolectric.buildActivity(UnityPlayerActivity.class).setup();
            // The setup result is logged under zf_bug as an iab_setup event and sent to the server
            // with label billing_unavailable.
            assertTrue(logs("zf_bug").contains("sendFireBaseEvent eventName:iab_setup"));
            server.batchWith("\"category\":\"iab\"", "\"action\":\"setup\"", "\"label\":\"billing_unavailable\"");
        }
    }

    @Test
    public void unknownStringResourceIsEmpty() {
        // An unknown name gives "" instead of throwing.
        assertEquals("", Utility.getStringFromRes(MyApplication.instance, "no_such_string"));
    }
}
