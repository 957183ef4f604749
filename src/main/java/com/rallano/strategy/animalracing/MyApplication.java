/*
 * Application entry point that sets up process-wide services and relays EventBus events to
 * UnityAdBridge. onCreate publishes the instance statically, initializes Firebase, records the
 * install time, starts other SDKs and the sync work, then registers itself with the default
 * EventBus. The onEventMainThread handlers receive events by parameter type on the main thread and
 * forward each event's a field to a UnityAdBridge callback, some only when a is positive and one
 * after a delay.
 */
package com.rallano.strategy.animalracing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.rallano.strategy.animalracing.adbridge.UnityAdBridge;
import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;
import com.rallano.strategy.animalracing.service.SyncService;
import com.rallano.strategy.animalracing.service.SyncServiceJbS;
import com.rallano.strategy.animalracing.util.Utility;

import androidx.multidex.MultiDex;

import k2.SdkInitializer;

import n2.d_2;
import n2.e_2;

import p3.h_2;

import de.greenrobot.event.EventBus;

public class MyApplication extends Application {
    /**
     * Set in onCreate, before any activity is created, so static helpers such as
     * UnityPlayerActivity.getLanguage can reach the application context through it.
     */
    public static MyApplication instance;

    private Handler handler = new Handler();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded on
        // platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        //记录第一次安装启动的时间
        Utility.recordInstallTime();
        initOtherSdk();
        startSyncService();
        AnalyticsHelper.getInstance(this);
        // Without this registration none of the onEventMainThread methods below are called; the
        // application stays registered for the life of the process.
        EventBus.getDefault().register(this);
    }

    private void initOtherSdk() {
        new SdkInitializer(this).init();
    }

    // Android O and above cannot start background services directly, so schedule a job instead
    private void startSyncService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SyncServiceJbS.schedule(this);
        }
        else {
            startService(new Intent(this, SyncService.class));
        }
    }

    public void onEventMainThread(n2.c_2 eventAdClosed)
    {
        // Posting defers the bridge call to a later turn of the main loop instead of running it
        // inside EventBus delivery.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                UnityAdBridge.onAdClosed(eventAdClosed.a);
                Log.e("zf_bug", "onEventMainThread eventAdClosed key:" +eventAdClosed.b+ " placeId:"+eventAdClosed.a);
            }
        });
    }

    public void onEventMainThread(d_2 eventAdLoaded)
    {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // An a of exactly 1003 goes to the interstitial callback; every other value goes
                // to onAdLoaded.
                if ( eventAdLoaded.a == 1003 )
                {
                    UnityAdBridge.onInterstitialAdLoaded(eventAdLoaded.a);
                }
                else
                {
                    UnityAdBridge.onAdLoaded(eventAdLoaded.a);
                }
                Log.e("zf_bug", "onEventMainThread eventAdLoaded key:" +eventAdLoaded.b+ " placeId:"+eventAdLoaded.a);
            }
        });
    }

    public void onEventMainThread(e_2 eventAdRewarded)
    {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                UnityAdBridge.onAdRewarded(eventAdRewarded.a);
                Log.e("zf_bug", "onEventMainThread eventAdRewarded key:" +eventAdRewarded.b+ " placeId:"+eventAdRewarded.a);
            }
        });
    }

    public void onEventMainThread(h_2 eventPur) {

    }

    public void onEventMainThread(f3.b_2 evt) {

    }

    public void onEventMainThread(n2.b_2 event)
    {
        Log.e("zf_bug", "====Eval==== EventAdClk mViewId:"+event.a);

        // Zero or negative values are only logged, not forwarded.
        if ( event.a > 0 )
        {
            Log.e("zf_bug", "====Eval==== EventAdClk OnAdClk mViewId:"+event.a);
            UnityAdBridge.onAdRewarded(event.a);
        }
    }

    public void onEventMainThread(n2.a_2 event)
    {
        Log.e("zf_bug", "====Eval==== EventAdBdImp mBidPrice:"+event.a);

        if ( event.a > 0.0 )
        {
            // Forwarded 2000 ms later, scaled by 100 and truncated toward zero, so 1.239 becomes
            // 123 and 0.004 becomes 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("zf_bug", "====Eval==== onEventMainThread OnAdImpressionWithBid mBdPrice:"+event.a);
                    UnityAdBridge.onAdBdImp((int)(event.a*100.0));
                }
            }, 2000);
        }
    }
}
