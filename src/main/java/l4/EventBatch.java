/*
 * Gathers EventParams into a JSON array whose text is the POST body that EventSender sends.
 */
package l4;

import org.json.JSONArray;

/**
 * The events of one send, held as a JSON array.
 */
public class EventBatch {
    private final JSONArray events = new JSONArray();

    public void add(EventParams params) {
        // Adds the params' own JSON object, not a copy; the field access works because both
        // classes share package l4.
        events.put(params.json);
    }

    @Override
    public String toString() {
        return events.toString();
    }
}
