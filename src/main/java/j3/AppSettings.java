/*
 * Wraps the "app_settings" SharedPreferences file for string reads and writes.
 */
package j3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, as strings.
 */
public class AppSettings {
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same file, so stored
        // values are shared.
        return new AppSettings(context);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a getString right after this
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
