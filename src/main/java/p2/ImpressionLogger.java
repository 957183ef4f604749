/*
 * Sends one impression event straight to the analytics server, as a batch of one, on a new thread.
 * It bypasses EventRecorder, so the send is never batched and never held while self analytics is
 * off.
 */
package p2;

import android.content.Context;
import android.util.Log;

import h2.EventSender;

import l4.EventBatch;
import l4.EventParams;
import l4.EventParamsException;

/**
 * Sends one impression event through EventSender on a background thread.
 */
public class ImpressionLogger {
    public static void logImpression(final Context context, final String eventType, final String category,
                                     final String campId, final int index, final String label) {
        new Thread() {
            public void run() {
                EventBatch eventBatch = new EventBatch();
                try {
                    // index goes in as a JSON number, as in "index":3, while the other values are
                    // strings.
                    eventBatch.add(new EventParams()
                            .putString("eventType", eventType)
                            .putString("category", category)
                            .putString("campId", campId)
                            .putInt("index", index)
                            .putString("label", label));
                } catch (EventParamsException e) {
                    // A failure to build sends nothing; the thread logs it and ends.
                    Log.w("ImpressionLogger", "impression not logged", e);
                    return;
                }
                new EventSender(context, eventBatch).send();
            }
        }.start();
    }
}
