package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.camera.ShadowCameraDevice;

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

// The camera screen's camera, as CameraActivity builds it: a capture request stores the device's picture in the directory.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreviewControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void captureRequestStoresTheDevicePictureInTheDirectory() throws Exception {
        File image = folder.newFile("page.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", image);
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, image.getPath());
        File directory = new File(folder.getRoot(), "pictures");

        Activity activity = Robolectric.setupActivity(Activity.class);
        AutoFitTextureView preview = new AutoFitTextureView(activity);
        activity.setContentView(preview);
        final List<CaptureResult> results = new ArrayList<>();
        final boolean[] ready = {false};
        CameraController camera = CameraBuilder.Companion.from(activity).setCallbacks(new CameraCallbacks() {
            @Override public void onCameraReady() {
                ready[0] = true;
            }

            @Override public void onCameraClosed() {
                throw new AssertionError("no back camera");
            }

            @Override public void updateCaptureResult(CaptureResult captureResult) {
                results.add(captureResult);
            }
        }).setPreviewView(preview).setFacing(0).build();
        camera.open();
        for (int i = 0; i < 100 && !camera.isOpen() && !ready[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AppSteps.showPreviewFrame((TextureView) preview.getChildAt(0));

        camera.setCaptureRequest(CaptureParams.Companion.forDirectory(Uri.fromFile(directory)));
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
