/*
 * Builds ad log events and sends them. onImpression copies the placement and the two indices into
 * an AdLogData and passes it to sendLog. sendLog then reads the device source on a new thread,
 * packs the fields into one EventParams inside an EventBatch, and hands the batch to EventSender.
 * sendImpressionLog is a separate path: it writes a debug line and forwards to ImpressionLogger
 * with the fixed type "imp".
 */
package com.rallano.strategy.animalracing.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallano.strategy.animalracing.MyApplication;

import j3.DeviceInfo;

import l4.EventBatch;
import l4.EventParams;
import l4.EventParamsException;

import z2.AdLogData;

import p2.ImpressionLogger;
import h2.EventSender;

public class AdLogUtils {

    /**
     * Only the placement and the two indices are set here. Every other AdLogData field keeps the
     * value AdLogData starts with.
     */
    public static void onImpression(String campId, int loadIndex, int showIndex) {
        AdLogData logData = new AdLogData();
        logData.placement = campId;
        logData.loadIndex = loadIndex;
        logData.showIndex = showIndex;
        sendLog(MyApplication.instance, logData);
    }

    public static void sendImpressionLog(String eventType, String campId, int ads_index) {
        // For example, "click", "c1" and 4 log the line "click,c1,4" under the tag "imp".
        Log.d("imp", eventType + "," + campId + "," + ads_index);
        ImpressionLogger.logImpression(MyApplication.instance, eventType, "imp", campId, ads_index, "");
    }

    public static void sendLog(final Context context, final AdLogData adLogData) {
        // Each call starts its own thread with no queue between calls, so two logs may be sent in
        // either order.
        new Thread() {
            public void run() {
                // The source lookup runs on the new thread, so the caller is not held up by it.
                String source = DeviceInfo.getInstance(context).getSource();
                EventBatch eventBatch = new EventBatch();
                try {
                    EventParams params = new EventParams();
                    params.putInt("logType", 1);
                    params.putString("placement", adLogData.placement);
                    params.putString("source", source);
                    params.putInt("adType", adLogData.adType);
                    params.putInt("count", 1);
                    params.putString("callToAction", adLogData.callToAction);
                    // A null or empty cache usage is left out rather than sent blank.
                    if (!TextUtils.isEmpty(adLogData.cacheUsage)) {
                        params.putString("cache_usage", adLogData.cacheUsage);
                    }
                    // The slot id joins the load and show indices with a dash and appends the
                    // suffix only when it is non-negative. For example, 2, 5 and -1 give "2-5",
                    // and 2, 5 and 0 give "2-5-0".
                    StringBuilder sb = new StringBuilder();
                    sb.append(adLogData.loadIndex);
                    sb.append("-");
                    sb.append(adLogData.showIndex);
                    if (adLogData.slotSuffix >= 0) {
                        sb.append("-");
                        sb.append(adLogData.slotSuffix);
                    }
                    params.putString("slotId", sb.toString());
                    eventBatch.add(params);
                } catch (EventParamsException e) {
                    e.printStackTrace();
                }
                new EventSender(context, eventBatch).send();
            }
        }.start();
    }
}
