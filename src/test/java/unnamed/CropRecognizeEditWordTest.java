package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrOverlayView;
import com.solreno.GPUImageSize;
import com.solreno.GpuImageTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropRecognizeEditWordTest {
    @Test
    public void theCroppedPhotoIsReadAndAFixedWordReachesTheNoteText() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(OcrEngine.LicenseException.class, () -> OcrEngine.open(app, "license"));
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        openGlEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs2);

        // The crop quad dragged on the 900 x 200 photo, as BitmapCropper hands it on.
        Bitmap cropped = GpuImageTransformation.dispatchTransform(app, RecognizerImplTest.page("QUICK BROWN FOX"),
                new GPUImageSize(20, 30), new GPUImageSize(860, 30), new GPUImageSize(20, 170), new GPUImageSize(860, 170));
        assertEquals(840, cropped.getWidth());
        assertEquals(140, cropped.getHeight());

        RecognizerImpl session = new RecognizerImpl(null);
        ReflectionHelpers.setField(session, "recognitionManager", RecognizerImplTest.managerBehindLicence());
        TextRecognizer2.Block[] blocks = session.recognize(cropped, new TextRecognizer2.ProgressCallback() {
            public void onProgress(int rotation) { }
            public void onError(Exception ex) { throw new AssertionError(ex); }
            public boolean onWarning(int pageIndex, TextRecognizer2.RecognitionWarning warning) { return false; }
        });
        OcrRecognitionResult result = new RecognitionResultBuilder().build(new RawOcrResultConverter().convert(blocks),
                Collections.singleton(Language.English), cropped.getWidth(), cropped.getHeight());

        // The result screen's text, its overlay, and the word fixed in the edit dialog.
        OverlayData original = new OverlayData(result);
        PreviewOcrOverlayView overlay = new PreviewOcrOverlayView(app);
        overlay.setLinesWithSize(original.getLines(), result.getWidth(), result.getHeight(), 0);
        overlay.applyEdit(new EditWord("BOX", 12, 14, 0));
        assertEquals("QUICK BROWN BOX\n", original.toJoinedText());
        assertEquals("QUICK BROWN BOX", original.toFormattedText());
    }
}
