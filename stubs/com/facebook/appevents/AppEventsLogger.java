// Stand-in for Facebook's app-event logger: nothing is uploaded; each event is logged with its parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "FacebookAppEvents";

    public static AppEventsLogger newLogger(Context context) {
        Log.d(TAG, "logger for " + context.getPackageName());
        return new AppEventsLogger();
    }

    /**
     * Checks no property name here; Firebase ignores invalid names, such as those over 24
     * characters.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " " + parameters);
    }
}
