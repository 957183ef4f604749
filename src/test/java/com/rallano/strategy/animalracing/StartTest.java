/*
 * One Robolectric test of a cold start: building the launcher activity runs MyApplication's start,
 * and the test checks each startup effect through logs, preferences, the job scheduler and the
 * view tree.
 */
package com.rallano.strategy.animalracing;

import static com.rallano.strategy.animalracing.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.view.View;
import android.widget.FrameLayout;

import com.rallano.strategy.animalracing.service.SyncServiceJbS;
import com.rallano.strategy.animalracing.util.Utility;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: MyApplication, then the launcher UnityPlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startHostsUnityBehindTheSplash() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        MyApplication app = MyApplication.instance;

        assertTrue(logs("FirebaseApp").contains("initializeApp"));
        // The first start stored an install time, and a second recordInstallTime call must leave
        // it unchanged.
        String installTime = j3.AppSettings.getInstance(app).getString("install_time", "");
        assertFalse(installTime.isEmpty());
        Utility.recordInstallTime();
        assertEquals(installTime, j3.AppSettings.getInstance(app).getString("install_time", ""));
        assertTrue(logs("AdManager").contains("init"));
        // The pending job is SyncServiceJbS, the path taken from Android O on.
        assertEquals(SyncServiceJbS.class.getName(), app.getSystemService(JobScheduler.class)
                .getAllPendingJobs().get(0).getService().getClassName());
        // The application itself must be subscribed to the EventBus.
        assertTrue(EventBus.getDefault().isRegistered(app));

        FrameLayout playerLayout = activity.findViewById(R.id.unity_player_layout);
        // The Unity player view is the first child of its layout, and the splash is still visible.
        assertSame(activity.mUnityPlayer, playerLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        // Billing setup must have run and the IabCarrier must have been created.
        assertTrue(logs("====IAP===").contains("setup"));
        assertTrue(logs("IabCarrier").contains("created"));
    }
}
