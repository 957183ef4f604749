/*
 * Wraps an org.json JSONObject for one event and turns every JSONException into the checked
 * EventParamsException. The put methods return this, so calls chain the way EventRecorder and
 * ImpressionLogger use them.
 */
package l4;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One analytics event's parameters, held as a JSON object.
 */
public class EventParams {
    /**
     * Package-visible so that EventBatch can add the object itself to its array.
     */
    final JSONObject json;

    public EventParams() {
        json = new JSONObject();
    }

    /**
     * Parses the text of a JSON object; invalid text such as "not json" throws
     * EventParamsException.
     */
    public EventParams(String source) throws EventParamsException {
        try {
            json = new JSONObject(source);
        } catch (JSONException e) {
            throw new EventParamsException(e);
        }
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    public Object get(String key) throws EventParamsException {
        try {
            // A missing key throws rather than returning null.
            return json.get(key);
        } catch (JSONException e) {
            throw new EventParamsException(e);
        }
    }

    public double getDouble(String key) throws EventParamsException {
        try {
            // Numeric strings are converted; a missing or non-numeric value throws.
            return json.getDouble(key);
        } catch (JSONException e) {
            throw new EventParamsException(e);
        }
    }

    public EventParams putInt(String key, int value) throws EventParamsException {
        return put(key, value);
    }

    public EventParams putString(String key, String value) throws EventParamsException {
        return put(key, value);
    }

    private EventParams put(String key, Object value) throws EventParamsException {
        try {
            // A repeated key replaces the old value, and a null value removes the key.
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new EventParamsException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
