package com.mitavik.mobile.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.mitavik.mobile.camera.AutoFitTextureView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.AppSteps;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraLegacyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void shutterStoresTheDevicePictureInTheGivenDirectory() throws Exception {
        File image = folder.newFile("page.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", image);
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, image.getPath());
        File directory = new File(folder.getRoot(), "pictures");

        Activity activity = Robolectric.setupActivity(Activity.class);
        AutoFitTextureView preview = new AutoFitTextureView(activity);
        activity.setContentView(preview);
        final List<CaptureResult> results = new ArrayList<>();
        CameraCompat camera = CameraCompatBuilder.with(activity).callbacks(new CameraCompatCallbacks() {
            @Override public void onCameraReady() {
            }

            @Override public void onCameraError(int error) {
                throw new AssertionError("camera error " + error);
            }

            @Override public void onPicturesTaken(CaptureResult captureResult) {
                results.add(captureResult);
            }

            @Override public void onBackFacingCameraNotFound() {
                throw new AssertionError("no back camera");
            }
        }).showPreviewOn(preview).build();
        camera.open();
        shadowOf(Looper.getMainLooper()).idle();
        AppSteps.showPreviewFrame((TextureView) preview.getChildAt(0));

        camera.takePicture(CaptureParams.single(Uri.fromFile(directory)));
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, results.size());
        File picture = new File(results.get(0).getUris().get(0).getPath());
        assertEquals(directory, picture.getParentFile());
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(picture.toPath()));
    }
}
