package com.rallano.strategy.animalracing.analytics;

import android.content.Context;

import androidx.annotation.Keep;

import com.rallano.strategy.animalracing.util.Utility;

import j4.EventRecorder;
import j4.SelfAnalytics;

import java.util.Calendar;
import java.util.Date;

import k2.AnalyticsConfig;

/**
 * Process-wide singleton. The static send methods silently drop events until getInstance has
 * created it.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper sInstance;
    public static long send_reach_analytics_lasttime;
    private Context mContext;
    private EventRecorder mRecorder;
    private SelfAnalytics mSelfAnalytics;

    private AnalyticsHelper(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        this.mSelfAnalytics = SelfAnalytics.create(context, Utility.getAppId(), AnalyticsConfig.DEFAULT, null);
        this.mRecorder = this.mSelfAnalytics.getRecorder();
        // Created disabled; init() later calls start().
        this.mSelfAnalytics.setEnabled(false);
    }

    public static AnalyticsHelper getInstance(Context context) {
        // Locks on SelfAnalytics.class so concurrent first calls create only one instance. A null
        // context throws IllegalArgumentException.
        synchronized (SelfAnalytics.class) {
            if (sInstance == null) {
                sInstance = new AnalyticsHelper(context);
                sInstance.mContext = context.getApplicationContext();
            }
        }
        return sInstance;
    }

    /**
     * Compares calendar year (field 1) and day of year (field 6) in the default time zone. Any
     * failure counts as a different day.
     */
    public static boolean isSameDay(long j, long j2) {
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date(j));
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(new Date(j2));
            if (instance.get(1) != instance2.get(1) || instance.get(6) != instance2.get(6)) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * True when more than 600000 ms (10 minutes) have passed since the last reach, or the day has
     * changed. While the timestamp is still 0, the first login always sends reach.
     */
    private static boolean mustSendActiveAnalytic() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - send_reach_analytics_lasttime > 600000 || !isSameDay(currentTimeMillis, send_reach_analytics_lasttime)) {
            return true;
        }
        return false;
    }

    @Keep
    public static void sendBasicEvents(String action) {
        AnalyticsHelper analyticsHelper = sInstance;
        if (analyticsHelper != null) {
            analyticsHelper.sendBasicAnalytics(action);
        }
    }

    public static void sendEvents(String category, String action, String lable) {
        AnalyticsHelper analyticsHelper = sInstance;
        if (analyticsHelper != null) {
            analyticsHelper.sendEvent(category, action, lable);
        }
    }

    public static void sendRealTimeEvents(String category, String action, String label) {
        AnalyticsHelper analyticsHelper = sInstance;
        if (analyticsHelper != null) {
            analyticsHelper.sendEvent(category, action, label, true);
        }
    }

    public void init() {
        SelfAnalytics selfAnalytics = this.mSelfAnalytics;
        if (selfAnalytics != null) {
            selfAnalytics.start();
        }
    }

    public void sendBasicAnalytics(String action) {
        EventRecorder eventRecorder = this.mRecorder;
        if (eventRecorder != null) {
            eventRecorder.send(action);
        }
    }

    public void sendEvent(String category, String action, String lable) {
        sendEvent(category, action, lable, false);
    }

    /**
     * Reach goes out before login. Logins within 10 minutes of the last reach on the same day send
     * only login.
     */
    public void sendLoginAnalytics() {
        if (mustSendActiveAnalytic()) {
            sendReachAnalytics();
        }
        sendBasicAnalytics("login");
    }

    public void sendReachAnalytics() {
        sendBasicAnalytics("reach");
        send_reach_analytics_lasttime = System.currentTimeMillis();
    }

    @Keep
    public void sendView(String view) {
        EventRecorder eventRecorder = this.mRecorder;
        if (eventRecorder != null) {
            eventRecorder.sendView(view);
        }
    }

    private void sendEvent(String category, String action, String label, boolean isImportant) {
        EventRecorder eventRecorder = this.mRecorder;
        if (eventRecorder != null) {
            eventRecorder.sendEvent(category, action, label, isImportant);
        }
    }
}
