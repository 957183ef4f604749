package j3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, as strings.
 */
public class b_2 {
    private final SharedPreferences preferences;

    private b_2(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static b_2 g(Context context) {
        return new b_2(context);
    }

    public void F(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String o(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
