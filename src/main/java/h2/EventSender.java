/*
 * Sends one EventBatch to the analytics server in a single blocking HTTP POST. Callers such as
 * EventRecorder and ImpressionLogger run it on their own threads, and every I/O error ends in a
 * log line rather than reaching them.
 */
package h2;

import android.content.Context;
import android.util.Log;

import com.rallano.strategy.animalracing.util.Utility;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import l4.EventBatch;

/**
 * POSTs a batch as JSON to the analytics_url string resource, on the caller's thread. A failed send
 * is logged, not thrown.
 */
public class EventSender {
    private static final String TAG = "EventSender";
    private final Context context;
    private final EventBatch batch;

    public EventSender(Context context, EventBatch batch) {
        this.context = context;
        this.batch = batch;
    }

    public void send() {
        // The body is built before the try so that the failure log can include it.
        String body = batch.toString();
        try {
            // A missing analytics_url resource yields "", and new URL("") throws
            // MalformedURLException, which is an IOException, so that case is logged too.
            URL url = new URL(Utility.getStringFromRes(context, "analytics_url"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Needed before getOutputStream() can write a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream ends the body before getResponseCode() completes the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The response code is only logged, so any status, even a server error, counts as
            // sent.
            Log.d(TAG, "sent " + body + ": HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.w(TAG, "send failed: " + body, e);
        }
    }
}
