/*
 * Gives every subclass a login report: onCreate calls sendLoginLog, which passes the activity to
 * LoginLogger and asks AnalyticsHelper to send login analytics. The static isSentLogin flag is
 * shared by all subclasses, so the report goes out at most once per process.
 */
package com.rallano.strategy.animalracing;

import android.app.Activity;
import android.os.Bundle;

import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;

import i2.LoginLogger;

public abstract class BaseActivity extends Activity {

    private static boolean isSentLogin = false;

    // Sends the login analytics once per process, only from the task root
    private void sendLoginLog() {
        if (!isTaskRoot()) {
            return;
        }
        if (isSentLogin) {
            return;
        }
        isSentLogin = true;
        LoginLogger.logLogin(this);
        AnalyticsHelper.getInstance(this).sendLoginAnalytics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendLoginLog();
    }
}
