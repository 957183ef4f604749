/*
 * Collects analytics events as JSON objects in memory and hands them, as one batch, to an
 * EventSender on a new thread. sendEvent() appends to the shared kept list and decides whether to
 * flush, and flush() empties the list under the same lock, so each event is sent once. The enabled
 * flag gates only the automatic flush in sendEvent(); flush() ignores it, which lets
 * SelfAnalytics.start() send what was kept while sending was off.
 */
package j4;

import android.content.Context;
import android.util.Log;

import h2.EventSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k2.AnalyticsConfig;

import l4.EventBatch;
import l4.EventParams;
import l4.EventParamsException;

/**
 * Records events and keeps them. Once enabled, an important event is sent at once with all that is
 * kept, and the others when the config's batch size is reached. Sends run on a background thread.
 */
public class EventRecorder {
    private final Context context;
    private final String appId;
    private final AnalyticsConfig config;
    private final Map<String, String> commonParams;
    /**
     * Events not yet sent, in the order they were recorded; guarded by this object's lock.
     */
    private final List<EventParams> kept = new ArrayList<>();
    /**
     * While false, events keep piling up here until a later flush.
     */
    private boolean enabled = true;

    EventRecorder(Context context, String appId, AnalyticsConfig config, Map<String, String> commonParams) {
        this.context = context;
        this.appId = appId;
        this.config = config;
        this.commonParams = commonParams;
    }

    public void send(String action) {
        sendEvent("basic", action, "", false);
    }

    public void sendView(String view) {
        sendEvent("view", view, "", false);
    }

    /**
     * Synchronized so that adding an event and flushing never interleave across threads.
     */
    public synchronized void sendEvent(String category, String action, String label, boolean important) {
        try {
            EventParams params = new EventParams()
                    .putString("appId", appId)
                    .putString("category", category)
                    .putString("action", action)
                    .putString("label", label)
                    .putString("time", String.valueOf(System.currentTimeMillis()));
            // Common params go in last, so one whose key is, for example, "time" replaces the
            // value set above.
            if (commonParams != null) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    params.putString(entry.getKey(), entry.getValue());
                }
            }
            // The event is kept even while sending is off; an event that failed to build is not
            // kept.
            kept.add(params);
        } catch (EventParamsException e) {
            Log.w("EventRecorder", "event not recorded: " + action, e);
            return;
        }
        // With a batch size of 20, the 20th kept event triggers the send; an important event sends
        // at once, together with the 19 or fewer events kept before it.
        if (enabled && (important || kept.size() >= config.batchSize)) {
            flush();
        }
    }

    synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    synchronized void flush() {
        if (kept.isEmpty()) {
            return;
        }
        final EventBatch batch = new EventBatch();
        for (EventParams params : kept) {
            batch.add(params);
        }
        // Clearing under the lock means that events recorded after this point go into the next
        // batch.
        kept.clear();
        // The network send runs after the lock is released and off the caller's thread; an empty
        // list returned earlier, so no thread starts for it.
        new Thread() {
            public void run() {
                new EventSender(context, batch).send();
            }
        }.start();
    }
}
