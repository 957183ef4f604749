/*
 * Hosts the Unity player in full screen and offers static methods for event logging, opening
 * links, splash control, language and version. onCreate stores the instance in sPlayerActivity,
 * builds the player view over a splash view, and sets up YmPay with an IabCarrier; onDestroy
 * clears the instance and shuts these down. Lifecycle, focus, memory and input callbacks are
 * passed on to the UnityPlayer. attachBaseContext applies a saved language override to the base
 * context before the activity is created.
 */
package com.rallano.strategy.animalracing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.appevents.AppEventsLogger;
import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;
import com.rallano.strategy.animalracing.util.Utility;
import com.unity3d.player.UnityPlayer;

import j3.AppSettings;

import k2.AppEventsHelper;

import java.util.Locale;

import de.greenrobot.event.EventBus;

import ym.android.pay.YmPay;
import ym.android.pay.YmPayConfig;
import ym.android.pay.unityInterface.IabCarrier;

public class UnityPlayerActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; the static methods that dereference it directly
     * need an activity to exist between those two calls.
     */
    public static UnityPlayerActivity sPlayerActivity;
    /**
     * True only after a resume that did not throw, false again from onPause.
     */
    public static boolean mIsRunning;

    public AppEventsLogger mEventLogger;

    protected UnityPlayer mUnityPlayer;

    private View spView = null;

    private IabCarrier iabCarrier;

    public static void logEvent(String eventName){
        AppEventsHelper.logEvent(sPlayerActivity.mEventLogger, eventName);
    }

    public static void logEvent(String eventName, String category, String label) {
        AppEventsHelper.logEvent(sPlayerActivity.mEventLogger, eventName, category, label);
    }

    public static void purchaseSuccess(String orderId, String currency){
        AppEventsHelper.logPurchaseSuccess(sPlayerActivity.mEventLogger, orderId, currency);
    }

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // don't use actionbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // BaseActivity.onCreate runs here and may send the login report; the no-title request
        // above has to come before setContentView in initUI.
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Published before initUI and initIab so static helpers and runSafelyOnUiThread already
        // see this instance.
        sPlayerActivity = this;

        mEventLogger = AppEventsLogger.newLogger(this);

        initUI();

        initIab();
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException.
     */
    public static void followSocialPlatform(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        sPlayerActivity.startActivity(intent);
    }

    public void showSplashView() {
        runSafelyOnUiThread(() -> {
            // The view is looked up again because hideSplashView nulls the cached reference.
            if (spView == null) {
                spView = findViewById(R.id.splash);
            }
            spView.setVisibility(View.VISIBLE);
        });
    }

    public void hideSplashView() {
        runSafelyOnUiThread(() -> {
            // The null check makes repeated hide calls no-ops.
            if (spView != null) {
                spView.setVisibility(View.GONE);
                spView = null;
            }
        });
    }

    /**
     * Stored under locale_option; it only takes effect when attachBaseContext runs for a newly
     * created activity.
     */
    public static void setLanguage(String language) {
        Context applicationContext = MyApplication.instance.getApplicationContext();
        AppSettings.getInstance(applicationContext).putString("locale_option", language);
    }

    public static String getLanguage() {
        Context applicationContext = MyApplication.instance.getApplicationContext();
        // An empty default means no override, so updateBaseContextLocale leaves the context
        // unchanged.
        return AppSettings.getInstance(applicationContext).getString("locale_option", "");
    }

    public static String getVersionName() {
        return Utility.getAppVersionName(sPlayerActivity);
    }

    protected static void runSafelyOnUiThread(Runnable task) {
        // The instance is read once; if there is none the task is dropped silently, and any
        // Exception it throws is printed instead of reaching the UI thread.
        Activity activity = sPlayerActivity;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    private void initUI() {
        mUnityPlayer = new UnityPlayer(this);
        setContentView(R.layout.unity_activity);
        FrameLayout mFrameLayout = findViewById(R.id.unity_player_layout);
        mFrameLayout.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The splash view starts cached, so hideSplashView works without a prior show.
        spView = findViewById(R.id.splash);
    }

    private void initIab() {
        String tag = "====IAP===";
        // iabDebugLogTag - 设置IAB调试日志标签
        YmPayConfig ymPayConfig = new YmPayConfig()
                .setDebugLogTag(tag)
                .setDebugLogEnable(true)
                // publicKey - 设置在GooglePlay后台设置的公钥
                .setPublicKey(Utility.getStringFromRes(getApplicationContext(), "iab_public_key"));

        // analytics callbacks from the pay library
        ymPayConfig.setSendAnalyticsListener(new n4.b_2() {
            @Override
            public void a(String eventName, Bundle bundle) {
                Log.d("zf_bug", "ymPayConfig sendFireBaseEvent eventName:"+ eventName +" bundle:"+bundle.toString());
            }

            @Override
            public void b(String category, String action, String label) {
                // The returned instance is discarded; the static sendRealTimeEvents call follows
                // it.
                AnalyticsHelper.getInstance(UnityPlayerActivity.this.getApplicationContext());
                AnalyticsHelper.sendRealTimeEvents(category, action, label);
                Log.d("zf_bug", "ymPayConfig sendRealTime category:"+category+" action:"+action+" label:"+label);
            }
        });

        YmPay.getInstance().setup(ymPayConfig);

        // Created only after YmPay has been set up with the config above.
        iabCarrier = new IabCarrier(this);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Cleared first so tasks passed to runSafelyOnUiThread from now on are dropped.
        sPlayerActivity = null;
        try {
            mUnityPlayer.quit();
        } catch (SecurityException se) {
        }

        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

        if ( iabCarrier != null)
        {
            iabCarrier.onDestroy();
            iabCarrier = null;
        }
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        mIsRunning = false;
        // The file name is the package name plus SUFFIX_PREFERENCE, e.g.
        // com.rallano.strategy.animalracing.v2.playerprefs; apply writes asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + SUFFIX_PREFERENCE, MODE_PRIVATE);
        sharedPreferences.edit().putLong("last_play_time", System.currentTimeMillis()).apply();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        try {
            mUnityPlayer.resume();
            mIsRunning = true;
        } catch (IllegalArgumentException aIllegalArgumentException) {
        }
    }

    @Override public void onConfigurationChanged(Configuration aNewConfig)
    {
        super.onConfigurationChanged(aNewConfig);
        mUnityPlayer.configurationChanged(aNewConfig);
    }

    // Notify Unity of main window focus change
    @Override public void onWindowFocusChanged(boolean aHasFocus)
    {
        super.onWindowFocusChanged(aHasFocus);
        mUnityPlayer.windowFocusChanged(aHasFocus);
    }

    // Apply the saved language before the activity is created
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(updateBaseContextLocale(base));
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int aLevel)
    {
        super.onTrimMemory(aLevel);
        // Only the running-critical level reaches the player; milder trim levels are ignored here.
        if (aLevel == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    // Override IME
    @Override public boolean dispatchKeyEvent(KeyEvent aEvent)
    {
        // Multi-character key events, such as text from an input method, go to the player instead
        // of normal dispatch.
        if (aEvent.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(aEvent);
        return super.dispatchKeyEvent(aEvent);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int aKeyCode, KeyEvent aEvent)     { return mUnityPlayer.injectEvent(aEvent); }
    @Override public boolean onKeyDown(int aKeyCode, KeyEvent aEvent)   { return mUnityPlayer.injectEvent(aEvent); }
    @Override public boolean onTouchEvent(MotionEvent aEvent)           { return mUnityPlayer.injectEvent(aEvent); }
    @Override public boolean onGenericMotionEvent(MotionEvent aEvent)           { return mUnityPlayer.injectEvent(aEvent); }

    public static final String SUFFIX_PREFERENCE = ".v2.playerprefs";

    private Locale convertLocale(String language) {
        // Maps some short codes to ISO languages: jp to ja, kr to ko, vn to vi, tw to Traditional
        // Chinese (zh_TW); any other code, e.g. fr, is used as given.
        if (language.equals("jp")) {
            return new Locale("ja");
        }
        else if (language.equals("kr")) {
            return new Locale("ko");
        }
        else if (language.equals("vn")) {
            return new Locale("vi");
        }
        else if (language.equals("tw")) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return new Locale(language);
    }

    private Context updateBaseContextLocale(Context context) {
        String language = getLanguage();
        if (language.isEmpty()) {
            return context;
        }

        Locale locale = convertLocale(language);
        // Changes the default locale for the whole process, not only this context.
        Locale.setDefault(locale);

        // Only API 25 and above (matching the TargetApi below) build a new configuration context;
        // API 24 and older take the legacy path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }

        return updateResourcesLocaleLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private Context updateResourcesLocale(Context context, Locale locale) {
        // Works on a copy so the original context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Mutates the shared resources' configuration in place and returns the same context.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
