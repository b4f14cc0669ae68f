package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.camera.ShadowCameraDevice;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import toothpick.Toothpick;

/** In photo mode the camera screen's shutter takes the device's picture and opens it in the preview screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPhotoTest {
    @After
    public void tearDown() {
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void shutterOpensThePictureInThePreview() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getExternalCacheDir(), "device.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            RecognizerImplTest.page("PAGE").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, picture.getPath());

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        TextureView texture = (TextureView) ((AutoFitTextureView) camera.findViewById(R.id.cameraPreview)).getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        texture.getSurfaceTextureListener().onSurfaceTextureUpdated(surface);
        idle();
        shadowOf(app).clearNextStartedActivities();

        camera.onCameraButtonClick();

        Intent preview = PhotoRecognitionTest.waitForScreen(app);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File taken = new File(((Uri) preview.getParcelableExtra("IMAGE_URI_EXTRA")).getPath());
        assertEquals(app.getCacheDir().getCanonicalFile(), taken.getParentFile().getCanonicalFile());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(taken.toPath()));
    }
}
