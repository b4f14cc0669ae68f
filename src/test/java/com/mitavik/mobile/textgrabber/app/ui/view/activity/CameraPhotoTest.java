package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mitavik.mobile.camera.ShadowCameraDevice;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import toothpick.Toothpick;
import unnamed.AppSteps;
import unnamed.R;

/** Photo mode of the camera screen: the capture button takes the device's picture and opens the preview with it. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    @Test
    public void captureButtonTakesThePictureAndOpensThePreview() throws Exception {
        File image = folder.newFile("page.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", image);
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, image.getPath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Photo mode shows the recognition languages once the camera is ready.
        CameraActivity camera = AppSteps.readyCamera();

        camera.findViewById(R.id.cameraButton).performClick();
        Intent preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            idle(50);
            preview = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(preview);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Uri picture = preview.getParcelableExtra("IMAGE_URI_EXTRA");
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(picture.getPath()).toPath()));
    }

    private static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(millis);
        }
    }
}
