/*
 * Robolectric tests for UnityAdBridge that cover loading and showing an ad, events posted on the
 * EventBus, direct callbacks, and calls made with no live activity. Each test checks the
 * UnitySendMessage lines logged under the UnityPlayer tag, all of them aimed at the
 * AdBridge(Clone) object.
 */
package com.rallano.strategy.animalracing;

import static com.rallano.strategy.animalracing.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.rallano.strategy.animalracing.adbridge.UnityAdBridge;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    private static final String BRIDGE = "UnitySendMessage AdBridge(Clone) ";

    /**
     * Runs the tasks posted to the main looper; results are checked only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadAndShowGoThroughTheAdSdkToUnity() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Nothing is loaded for index 7 before loadAd.
        assertFalse(UnityAdBridge.isAdLoaded(7));
        UnityAdBridge.loadAd(7);
        idle();
        assertTrue(UnityAdBridge.isAdLoaded(7));
        assertTrue(UnityAdBridge.isAdLoadedWhenShow(7));
        assertFalse(UnityAdBridge.isLoadAdOnVideoClose(7));
        UnityAdBridge.showAd(7);
        idle();
        // Showing uses up the loaded ad, and the reward message must come before the close
        // message.
        assertFalse(UnityAdBridge.isAdLoaded(7));
        String unity = logs("UnityPlayer");
        assertTrue(unity.contains(BRIDGE + "OnAdLoaded 7"));
        assertTrue(unity.indexOf(BRIDGE + "OnAdRewarded 7") < unity.indexOf(BRIDGE + "OnAdClosed 7"));
    }

    @Test
    public void adEventsReachUnityByTheirRules() {
        EventBus bus = EventBus.getDefault();
        // Each value below is posted once, and the test expects only some of them to reach Unity.
        bus.post(new n2.d_2(1003, "interstitial"));
        bus.post(new n2.b_2(4));
        bus.post(new n2.b_2(0));
        bus.post(new n2.b_2(-4));
        bus.post(new n2.a_2(0.29));
        bus.post(new n2.a_2(0.0));
        bus.post(new n2.a_2(-1.5));
        idle();
        String unity = logs("UnityPlayer");
        assertTrue(unity.contains(BRIDGE + "OnInterstitialAdLoaded 1003"));
        assertFalse(unity.contains("OnAdLoaded"));
        assertTrue(unity.contains(BRIDGE + "OnAdRewarded 4"));
        // Of the amounts 4, 0 and -4, only 4 reaches Unity.
        assertFalse(unity.contains("OnAdRewarded 0") || unity.contains("OnAdRewarded -4"));
        // No impression message goes out until 2000 ms of main looper time have passed.
        assertFalse(unity.contains("OnAdBdImp"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        unity = logs("UnityPlayer");
        // The trailing newline makes this an exact message, so 0.29 must give 28, while 0.0 and
        // -1.5 give no message at all.
        assertTrue(unity.contains(BRIDGE + "OnAdBdImp 28\n"));
        assertFalse(unity.contains("OnAdBdImp 0") || unity.contains("OnAdBdImp -"));
    }

    @Test
    public void unityCallbacksCarryTheIndexAsText() {
        UnityAdBridge.onAdClicked(3);
        UnityAdBridge.onAdFailure(5);
        UnityAdBridge.onNewPkgInstalled("com.example.game");
        String unity = logs("UnityPlayer");
        assertTrue(unity.contains(BRIDGE + "OnAdClicked 3"));
        assertTrue(unity.contains(BRIDGE + "OnAdFailure 5"));
        assertTrue(unity.contains(BRIDGE + "OnNewPkgInstalled com.example.game"));
    }

    @Test
    public void callsWithNoLiveActivityAreDropped() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // With the static activity cleared, both the bridge call and this instance's
        // hideSplashView must do nothing, so the splash stays visible.
        UnityPlayerActivity.sPlayerActivity = null;
        UnityAdBridge.loadAd(9);
        activity.hideSplashView();
        idle();
        assertFalse(UnityAdBridge.isAdLoaded(9));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
    }
}
