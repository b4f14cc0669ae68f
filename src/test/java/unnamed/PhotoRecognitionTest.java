package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.mitavik.mobile.ocr4.FullTextFrameMerger;
import com.mitavik.mobile.ocr4.IRecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collection;
import java.util.Set;

import toothpick.Toothpick;

/** A photo handed to the preview screen is cropped, read and shown on the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRecognitionTest {
    @After
    public void tearDown() {
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    /** The engine as it would answer had the licence been accepted: tests begin behind the check. */
    static void openEngineBehindLicence(Application app) {
        RtrEngineHolder holder = Toothpick.openScope("RTR_SDK_SCOPE").getInstance(RtrEngineHolder.class);
        assertThrows(IllegalStateException.class, holder::getEngine);
        ReflectionHelpers.setField(holder, "engine", new OcrEngine() {
            @Override
            public TextRecognizer2 createSession() {
                return new RecognizerImpl(null) {
                    @Override
                    public void setLanguages(Language... languages) {
                        super.setLanguages(languages);
                        ReflectionHelpers.setField(RecognizerImpl.class, this, "recognitionManager", RecognizerImplTest.managerBehindLicence());
                    }

                    @Override
                    public void setLanguage(String language) {
                        super.setLanguage(language);
                        RecognitionManager manager = RecognizerImplTest.behindLicence("com.mitavik.mobile.ocr4.RecognitionManagerImpl");
                        manager.setDictionary(language);
                        ReflectionHelpers.setField(RecognizerImpl.class, this, "recognitionManager", manager);
                    }
                };
            }

            @Override
            public RecognitionListener createTask(RecognitionListener.Callback onResultAvailable) {
                return new OcrOverlayView(app, null, onResultAvailable) {
                    @Override
                    protected RecognitionManager createRecognitionManager(Set<RecognitionLanguage> languages, String userLanguageTableName,
                            Collection<IRecognitionLanguage> userLanguages, boolean prohibitVerticalText, int verticalEuropeanRotation,
                            int findTextExtendedOptions, boolean lowGeneration) {
                        RecognitionConfiguration configuration = new RecognitionConfiguration();
                        configuration.setRecognitionLanguages(languages);
                        RecognitionManager manager = RecognizerImplTest.behindLicence("com.mitavik.mobile.ocr4.RecognitionManagerImpl");
                        ReflectionHelpers.setField(manager, "_recognitionConfiguration", configuration);
                        return manager;
                    }

                    @Override
                    void createFrameMerger() {
                        ReflectionHelpers.setField(OcrOverlayView.class, this, "frameMerger",
                                RecognizerImplTest.behindLicence(FullTextFrameMerger.class.getName()));
                    }
                };
            }
        });
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        openGlEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs2);
    }

    static Intent waitForScreen(Application app) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 60000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void croppedPhotoIsReadAndTheResultScreenOpensWithItsText() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(OcrEngine.LicenseException.class, () -> OcrEngine.open(app, "MitavikRtrSdk.license"));
        openEngineBehindLicence(app);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            RecognizerImplTest.page("QUICK BROWN FOX").compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                PreviewActivity.Companion2.createIntent(app, Uri.fromFile(photo))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop view's handles, set on the whole photo, dragged in to the text.
        Quad quad = CropUtils.fullQuad(new Size(900, 200));
        for (Vertex corner : new Vertex[] {quad.getTopLeft(), quad.getTopRight(), quad.getBottomRight(), quad.getBottomLeft()}) {
            corner.setX(corner.getX() == 0 ? 20 : 860);
            corner.setY(corner.getY() == 0 ? 30 : 170);
        }
        preview.onCropEdgesChanged(quad);
        preview.findViewById(R.id.recognizeButton).performClick();

        Intent result = waitForScreen(app);
        assertEquals(PreviewOcrActivity.class.getName(), result.getComponent().getClassName());
        OcrRecognitionResult recognition = result.getParcelableExtra("RECOGNITION_RESULT");
        assertEquals("QUICK BROWN FOX", recognition.getRecognizedText().getText().trim());
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(result.getStringExtra("IMAGE_URI")).getPath());
        assertEquals(840, cropped.getWidth());
        assertEquals(140, cropped.getHeight());
    }
}
