/*
 * Holds one lazily created SelfAnalytics and the EventRecorder it returns. getInstance must run
 * first, because the static send methods do nothing while no instance exists. The constructor
 * switches analytics off, and init is the only place that calls start. sendLoginAnalytics always
 * records "login" and adds "reach" first when the shared static timestamp is over ten minutes old
 * or falls on another day.
 */
package com.rallano.strategy.animalracing.analytics;

import android.content.Context;

import androidx.annotation.Keep;

import com.rallano.strategy.animalracing.util.Utility;

import j4.EventRecorder;
import j4.SelfAnalytics;

import java.util.Calendar;
import java.util.Date;

import k2.AnalyticsConfig;

public class AnalyticsHelper {
    /**
     * Stays null until getInstance runs. Every static wrapper checks it and drops events until
     * then.
     */
    private static AnalyticsHelper sInstance;
    /**
     * Time of the last "reach" send, in epoch milliseconds, shared across the process. It starts
     * at 0, so the first check always passes: now minus 0 exceeds 600000.
     */
    public static long send_reach_analytics_lasttime;
    private Context mContext;
    private EventRecorder mRecorder;
    private SelfAnalytics mSelfAnalytics;

    /**
     * A null context throws here. getInstance builds the object before it calls
     * getApplicationContext, so the IllegalArgumentException comes first, and mContext is filled
     * in afterwards by getInstance.
     */
    private AnalyticsHelper(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        this.mSelfAnalytics = SelfAnalytics.create(context, Utility.getAppId(), AnalyticsConfig.DEFAULT, null);
        this.mRecorder = this.mSelfAnalytics.getRecorder();
        // It is turned off right after creation. Nothing in this class calls setEnabled(true);
        // only init calls start.
        this.mSelfAnalytics.setEnabled(false);
    }

    public static AnalyticsHelper getInstance(Context context) {
        // The check and the creation happen under the lock on SelfAnalytics.class. Later calls
        // ignore their context and return the first instance.
        synchronized (SelfAnalytics.class) {
            if (sInstance == null) {
                sInstance = new AnalyticsHelper(context);
                sInstance.mContext = context.getApplicationContext();
            }
        }
        return sInstance;
    }

    /**
     * Compares calendar year and day of year in the default time zone. Any failure counts as a
     * different day.
     */
    public static boolean isSameDay(long time1, long time2) {
        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(new Date(time1));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(new Date(time2));
            if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR) || calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean mustSendActiveAnalytic() {
        long currentTimeMillis = System.currentTimeMillis();
        // If the last send was at 09:00 and it is now 09:05 on the same day, 300000 is not over
        // 600000, so this returns false. At 09:11, 660000 passes. At 00:01 after a send at 23:58,
        // only 180000 has passed, but the day differs, so it returns true.
        if (currentTimeMillis - send_reach_analytics_lasttime > 600000 || !isSameDay(currentTimeMillis, send_reach_analytics_lasttime)) {
            return true;
        }
        return false;
    }

    @Keep
    public static void sendBasicEvents(String action) {
        if (sInstance != null) {
            sInstance.sendBasicAnalytics(action);
        }
    }

    public static void sendEvents(String category, String action, String label) {
        if (sInstance != null) {
            sInstance.sendEvent(category, action, label);
        }
    }

    /**
     * This matches sendEvents but passes true as the recorder's isImportant flag.
     */
    public static void sendRealTimeEvents(String category, String action, String label) {
        if (sInstance != null) {
            sInstance.sendEvent(category, action, label, true);
        }
    }

    public void init() {
        if (mSelfAnalytics != null) {
            mSelfAnalytics.start();
        }
    }

    public void sendBasicAnalytics(String action) {
        if (mRecorder != null) {
            mRecorder.send(action);
        }
    }

    public void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, false);
    }

    /**
     * "reach" goes out before "login" when it is due. Only sendReachAnalytics moves the timestamp.
     */
    public void sendLoginAnalytics() {
        if (mustSendActiveAnalytic()) {
            sendReachAnalytics();
        }
        sendBasicAnalytics("login");
    }

    public void sendReachAnalytics() {
        sendBasicAnalytics("reach");
        // The timestamp is updated after the send call whatever the recorder does with the event.
        send_reach_analytics_lasttime = System.currentTimeMillis();
    }

    @Keep
    public void sendView(String view) {
        if (mRecorder != null) {
            mRecorder.sendView(view);
        }
    }

    private void sendEvent(String category, String action, String label, boolean isImportant) {
        if (mRecorder != null) {
            mRecorder.sendEvent(category, action, label, isImportant);
        }
    }
}
