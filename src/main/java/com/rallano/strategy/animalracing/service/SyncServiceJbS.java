/*
 * Schedules and runs a JobScheduler job that starts self analytics: schedule() queues the job, and
 * the system later calls onStartJob() on the main thread, which runs AnalyticsHelper's init.
 */
package com.rallano.strategy.animalracing.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.rallano.strategy.animalracing.analytics.AnalyticsHelper;

/**
 * Runs the analytics sync as a job from Android O on.
 */
public class SyncServiceJbS extends JobService {
    /**
     * Scheduling again with the same id replaces the pending job rather than adding a second one.
     */
    private static final int JOB_ID = 1001;

    public static void schedule(Context context) {
        // The job waits until some network connection is up before it runs.
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, SyncServiceJbS.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
    }

    /**
     * The sync only starts self analytics, whose sends run on their own thread, so the job is done
     * when this returns.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        AnalyticsHelper.getInstance(this).init();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job that was stopped early.
        return false;
    }
}
