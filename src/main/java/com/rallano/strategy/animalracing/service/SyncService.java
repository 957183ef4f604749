/*
 * Starts self analytics from a started service: each start runs AnalyticsHelper's init and then
 * ends that start at once.
 */
package com.rallano.strategy.animalracing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;

/**
 * Runs the analytics sync below Android O, where MyApplication starts it directly.
 */
public class SyncService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AnalyticsHelper.getInstance(this).init();
        // stopSelf(startId) stops the service only if no later start has arrived, and
        // START_NOT_STICKY keeps the system from restarting it after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
