package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSteps;
import unnamed.R;

/** The gate of real-time translation: with no premium and the trial spent, the camera button opens the trial dialog. */
@RunWith(RobolectricTestRunner.class)
public class CameraRttTrialTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    @Test
    public void spentTrialOpensTheTrialDialogInsteadOfTranslating() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("trial_attempt_preferences_tag", Context.MODE_PRIVATE).edit()
                .putInt("promocode_attempt_counter_key", 4).commit();

        CameraActivity camera = AppSteps.readyCamera();

        AppSteps.tapRealtimeTab(camera);
        idle(5);
        camera.findViewById(R.id.realtimeRttButton).performClick();
        idle(5);
        camera.findViewById(R.id.cameraButton).performClick();
        idle(5);

        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("TrialDialog"));
    }

    private static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(millis);
        }
    }
}
