/*
 * Connects Unity game scripts to a native ad manager through static methods only. The query
 * methods forward straight to AdManager on the caller's thread. Load and show requests are posted
 * to the UI thread of the activity held in UnityPlayerActivity.sPlayerActivity. The on* callbacks
 * send events back to Unity as messages to the object "AdBridge(Clone)", with the ad index as a
 * string.
 */
package com.rallano.strategy.animalracing.adbridge;

import android.app.Activity;

import com.rallano.strategy.animalracing.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import g2.AdManager;

public class UnityAdBridge {
    public static boolean isAdLoaded(int adIndex) {
        return AdManager.isLoaded(adIndex);
    }

    public static boolean isAdLoadedWhenShow(int adIndex) {
        return AdManager.isLoadedWhenShow(adIndex);
    }

    public static boolean isLoadAdOnVideoClose(int adIndex) {
        return AdManager.isLoadOnVideoClose(adIndex);
    }

    /**
     * The load is posted to the UI thread, so this returns before AdManager.load runs. Nothing
     * happens when no activity is registered.
     */
    public static void loadAd(final int adIndex) {
        runSafelyOnUiThread(new Runnable() {
            public void run() {
                AdManager.load(adIndex);
            }
        });
    }

    public static void logMsg(final String msg) {
        runSafelyOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * These callbacks run on the caller's thread and pass the index as decimal text, so index 3
     * reaches Unity as "3". The target object name must match "AdBridge(Clone)" exactly.
     */
    public static void onAdBdImp(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdBdImp", String.valueOf(adIndex));
    }

    public static void onAdClicked(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdClicked", String.valueOf(adIndex));
    }

    public static void onAdClosed(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdClosed", String.valueOf(adIndex));
    }

    public static void onAdFailure(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdFailure", String.valueOf(adIndex));
    }

    public static void onAdLoaded(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdLoaded", String.valueOf(adIndex));
    }

    public static void onAdRewarded(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnAdRewarded", String.valueOf(adIndex));
    }

    public static void onInterstitialAdLoaded(int adIndex) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnInterstitialAdLoaded", String.valueOf(adIndex));
    }

    /**
     * The package name goes through as given, with no conversion.
     */
    public static void onNewPkgInstalled(String pkg) {
        UnityPlayer.UnitySendMessage("AdBridge(Clone)", "OnNewPkgInstalled", pkg);
    }

    /**
     * The activity is read once here. When it is null the runnable is dropped without a trace, so
     * requests made before the activity is set are lost. The catch handles only Exception, so an
     * exception from AdManager is printed and does not escape into the UI thread's loop.
     */
    private static void runSafelyOnUiThread(final Runnable runnable) {
        Activity activity = UnityPlayerActivity.sPlayerActivity;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like loadAd, this is posted to the UI thread and does nothing while no activity is
     * registered.
     */
    public static void showAd(final int adIndex) {
        runSafelyOnUiThread(new Runnable() {
            public void run() {
                AdManager.show(adIndex);
            }
        });
    }

    public static String getTransferFlowAds() {
        return "";
    }
}
