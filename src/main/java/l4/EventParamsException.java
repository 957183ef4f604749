/*
 * A checked exception that carries the JSONException behind a failed read, write or parse.
 */
package l4;

/**
 * Raised when an event's parameters cannot be read or written as JSON.
 */
public class EventParamsException extends Exception {
    public EventParamsException(Throwable cause) {
        super(cause);
    }
}
