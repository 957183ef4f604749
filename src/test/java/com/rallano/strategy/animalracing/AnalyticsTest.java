/*
 * Robolectric tests of the analytics paths, checked against a local HTTP server that TestSupport
 * starts at the analytics_url address before each test. They cover ad logs, impression logs,
 * holding events until init(), the batch size, the scheduled sync job and the timing of reach
 * events.
 */
package com.rallano.strategy.animalracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallano.strategy.animalracing.ads.AdLogUtils;
import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;
import com.rallano.strategy.animalracing.service.SyncServiceJbS;

import java.lang.reflect.Field;

import k2.AnalyticsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import z2.AdLogData;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private TestSupport server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, closed after it so that the port is free for the next test.
        server = new TestSupport();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** A helper as a new process makes it: disabled until init(). */
    private static AnalyticsHelper newHelper() throws Exception {
        // Clearing the static singleton makes getInstance build a fresh helper with an empty kept
        // list.
        Field instance = AnalyticsHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AnalyticsHelper.getInstance(MyApplication.instance);
    }

    @Test
    public void adLogsReachTheAnalyticsServer() throws Exception {
        AdLogUtils.onImpression("camp-1", 2, 5);
        // slotId joins the load and show indices 2 and 5 as "2-5", and source is expected to be
        // empty.
        server.batchWith("\"logType\":1", "\"placement\":\"camp-1\"", "\"source\":\"\"", "\"count\":1", "\"slotId\":\"2-5\"");
        AdLogUtils.sendImpressionLog("click", "camp-2", 3);
        // index 3 is unquoted because ImpressionLogger puts it as an int.
        server.batchWith("\"eventType\":\"click\"", "\"category\":\"imp\"", "\"campId\":\"camp-2\"", "\"index\":3");
    }

    @Test
    public void slotIdEndsWithSuffixWhenSet() throws Exception {
        AdLogData data = new AdLogData();
        data.placement = "camp-3";
        data.loadIndex = 2;
        data.showIndex = 5;
        // 0 is a set suffix, unlike the default -1, so it is appended to give "2-5-0".
        data.slotSuffix = 0;
        AdLogUtils.sendLog(MyApplication.instance, data);
        server.batchWith("\"placement\":\"camp-3\"", "\"slotId\":\"2-5-0\"");
    }

    @Test
    public void selfAnalyticsKeepsEventsUntilStart() throws Exception {
        AnalyticsHelper helper = newHelper();
        AnalyticsHelper.sendBasicEvents("kept-basic");
        AnalyticsHelper.sendEvents("race", "kept-event", "lap");
        helper.sendView("kept-view");
        // Even the real-time event is held, because the recorder flushes on its own only while
        // sending is on.
        AnalyticsHelper.sendRealTimeEvents("race", "kept-real-time", "lap");
        server.assertNoBatchWith("kept-");
        helper.init();
        // All four held events arrive together in the first batch after init().
        server.batchWith("kept-basic", "kept-event", "kept-view", "kept-real-time", "\"appId\":\"com.rallano.strategy.animalracing\"");
        AnalyticsHelper.sendRealTimeEvents("race", "at-once", "lap");
        server.batchWith("at-once");
    }

    @Test
    public void plainEventsWaitForAFullBatch() throws Exception {
        newHelper().init();
        // With the default batch size of 20 this sends 19 events, one short of a batch.
        for (int i = 1; i < AnalyticsConfig.DEFAULT.batchSize; i++) {
            AnalyticsHelper.sendEvents("race", "plain-" + i, "lap");
        }
        server.assertNoBatchWith("plain-");
        AnalyticsHelper.sendEvents("race", "plain-last", "lap");
        // The quotes make "plain-1" match only the first event and not plain-10 to plain-19, so
        // the first and the last events must share one batch.
        server.batchWith("\"plain-1\"", "plain-last");
    }

    @Test
    public void scheduledSyncSendsWhatWasKept() throws Exception {
        newHelper();
        AnalyticsHelper.sendEvents("sync", "kept-for-sync", "");
        // null params do, since onStartJob does not read them; false means the job finished.
        assertFalse(Robolectric.buildService(SyncServiceJbS.class).create().get().onStartJob(null));
        server.batchWith("kept-for-sync");
    }

    @Test
    public void reachIsDueAfterTenMinutesOrOnAnotherDay() {
        long now = System.currentTimeMillis();
        assertTrue(AnalyticsHelper.isSameDay(now, now));
        // Exactly 24 hours earlier counts as another day.
        assertFalse(AnalyticsHelper.isSameDay(now, now - 24 * 3600000L));
        AnalyticsHelper helper = AnalyticsHelper.getInstance(MyApplication.instance);
        AnalyticsHelper.send_reach_analytics_lasttime = now;
        helper.sendLoginAnalytics();
        // The last send was less than ten minutes ago, so nothing is sent and the time stays as it
        // was.
        assertEquals(now, AnalyticsHelper.send_reach_analytics_lasttime);
        AnalyticsHelper.send_reach_analytics_lasttime = now - 11 * 60000L;
        helper.sendLoginAnalytics();
        // Eleven minutes ago is past the ten-minute limit, so the time moves up to now.
        assertTrue(AnalyticsHelper.send_reach_analytics_lasttime >= now);
    }
}
