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

    public static void onImpression(String campId, int loadIndex, int showIndex) {
        AdLogData logData = new AdLogData();
        logData.a = campId;
        logData.b = loadIndex;
        logData.c = showIndex;
        sendLog(MyApplication.instance, logData);
    }

    public static void sendImpressionLog(String eventType, String campId, int ads_index) {
        Log.d("imp", eventType + "," + campId + "," + ads_index);
        ImpressionLogger.logImpression(MyApplication.instance, eventType, "imp", campId, ads_index, "");
    }

    /**
     * Builds one event on a new background thread, so the caller never waits for the device lookup
     * or the send. If a parameter throws, the batch is still sent, just without this event.
     */
    public static void sendLog(final Context context, final AdLogData adLogData) {
        new Thread() {
            public void run() {
                String source = DeviceInfo.getInstance(context).getSource();
                EventBatch eventBatch = new EventBatch();
                try {
                    EventParams params = new EventParams();
                    params.putInt("logType", 1);
                    params.putString("placement", adLogData.a);
                    params.putString("source", source);
                    params.putInt("adType", adLogData.e);
                    params.putInt("count", 1);
                    params.putString("callToAction", adLogData.g);
                    if (!TextUtils.isEmpty(adLogData.f)) {
                        params.putString("cache_usage", adLogData.f);
                    }
                    // The slot id joins b and c with a dash and appends d only when it is
                    // non-negative. For example, b=2, c=5, d=-1 gives "2-5", and d=0 gives
                    // "2-5-0".
                    StringBuilder sb = new StringBuilder();
                    sb.append(adLogData.b);
                    sb.append("-");
                    sb.append(adLogData.c);
                    if (adLogData.d >= 0) {
                        sb.append("-");
                        sb.append(adLogData.d);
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
