/*
 * Builds the self analytics pipeline: create() wraps a new EventRecorder, and this class exposes
 * that recorder and turns its sending on and off.
 */
package j4;

import android.content.Context;

import java.util.Map;

import k2.AnalyticsConfig;

/**
 * The app's own analytics: events go to the analytics server through an EventRecorder.
 */
public class SelfAnalytics {
    private final EventRecorder recorder;

    private SelfAnalytics(EventRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * commonParams are added to every event; none when null.
     */
    public static SelfAnalytics create(Context context, String appId, AnalyticsConfig config,
                                       Map<String, String> commonParams) {
        // Passing the application context keeps the long-lived recorder from holding on to an
        // activity.
        return new SelfAnalytics(new EventRecorder(context.getApplicationContext(), appId, config, commonParams));
    }

    public EventRecorder getRecorder() {
        return recorder;
    }

    /**
     * While disabled, events are kept and none is sent.
     */
    public void setEnabled(boolean enabled) {
        recorder.setEnabled(enabled);
    }

    /**
     * Enables sending and sends all that is kept as one batch.
     */
    public void start() {
        // Sending is enabled first, so events recorded after this flush are sent by the normal
        // rules; flush() itself sends whatever the flag is.
        recorder.setEnabled(true);
        recorder.flush();
    }
}
