/*
 * Logs a Firebase "login" event whose activity parameter is the activity's simple class name, for
 * example "UnityPlayerActivity".
 */
package i2;

import android.app.Activity;
import android.os.Bundle;

import com.rallano.strategy.animalracing.analytics.FirebaseAnalyticsHelper;

/**
 * The Firebase part of the login log. It runs before sPlayerActivity is set, so the helper is made
 * from the given activity.
 */
public class LoginLogger {
    public static void logLogin(Activity activity) {
        // Called only so that the helper exists, made from this activity; the returned value is
        // unused.
        FirebaseAnalyticsHelper.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("activity", activity.getClass().getSimpleName());
        FirebaseAnalyticsHelper.sendEvent("login", bundle);
    }
}
