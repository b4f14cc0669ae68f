package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mitavik.mobile.camera.ShadowCameraDevice;
import com.mitavik.mobile.crop.CropImageView;
import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.FullTextFrameMerger;
import com.mitavik.mobile.ocr4.IRecognitionLanguage;
import com.mitavik.mobile.ocr4.License;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionContext;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrOverlayView;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrZoomMoveView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import sun.misc.Unsafe;
import toothpick.Toothpick;

/** A photo taken with the camera, or handed to the preview screen, is cropped, read and shown on the result screen, and saved as a note. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRecognitionTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    public static Bitmap page(String text) {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText(text, 40, 120, paint);
        return bitmap;
    }

    /** A recognition manager built behind the licence check, on a recognition context of its own. */
    static RecognitionManager managerBehindLicence() {
        RecognitionConfiguration configuration = new RecognitionConfiguration();
        configuration.setRecognitionLanguages(Collections.singleton(RecognitionLanguage.English));
        RecognitionContext context = contextBehindLicence();
        return (RecognitionManager) Proxy.newProxyInstance(RecognitionManager.class.getClassLoader(), new Class<?>[] {RecognitionManager.class},
                (proxy, method, args) -> method.getName().equals("recognizeText")
                        ? context.recognizeText(configuration, (Bitmap) args[0], (RecognitionManager.RecognitionCallback) args[2], null) : null);
    }

    /** A recognition context on the engine that Engine.createInstance keeps only once a licence is accepted. */
    private static RecognitionContext contextBehindLicence() {
        if (Engine.getInstance() == null) {
            ReflectionHelpers.setStaticField(Engine.class, "instance",
                    ReflectionHelpers.callConstructor(Engine.class, ReflectionHelpers.ClassParameter.from(License.class, null)));
        }
        return new RecognitionContext();
    }

    /** An engine object whose constructor meets the licence check, made as it is behind it, on a recognition context of its own. */
    @SuppressWarnings("unchecked")
    static <T> T behindLicence(String className) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object object = ((Unsafe) theUnsafe.get(null)).allocateInstance(Class.forName(className));
            ReflectionHelpers.setField(object, "context", contextBehindLicence());
            return (T) object;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The engine as it would answer had the licence been accepted: tests begin behind the check. */
    static void openEngineBehindLicence(Application app) {
        RtrEngineHolder holder = Toothpick.openScope("RTR_SDK_SCOPE").getInstance(RtrEngineHolder.class);
        assertThrows(IllegalStateException.class, holder::getEngine);
        ReflectionHelpers.setField(holder, "engine", new OcrEngine() {
            @Override
            public OcrSession createSession() {
                return new RecognizerImpl(null) {
                    @Override
                    public void setLanguages(Language... languages) {
                        super.setLanguages(languages);
                        ReflectionHelpers.setField(RecognizerImpl.class, this, "recognitionManager", managerBehindLicence());
                    }

                    @Override
                    public void setLanguage(String language) {
                        super.setLanguage(language);
                        RecognitionManager manager = behindLicence("com.mitavik.mobile.ocr4.RecognitionManagerImpl");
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
                        RecognitionManager manager = behindLicence("com.mitavik.mobile.ocr4.RecognitionManagerImpl");
                        ReflectionHelpers.setField(manager, "_recognitionConfiguration", configuration);
                        return manager;
                    }

                    @Override
                    void createFrameMerger() {
                        ReflectionHelpers.setField(OcrOverlayView.class, this, "frameMerger",
                                behindLicence(FullTextFrameMerger.class.getName()));
                    }
                };
            }
        });
        // PreviewPresenter fixes the cropped page's path once a process, in the external storage of the test that first
        // loads it; the result screen reads the page cropped in this test there.
        String cropped = new File(URI.create(ReflectionHelpers.getStaticField(PreviewPresenter.class, "croppedImagePath"))).getPath();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(cropped.substring(0, cropped.indexOf("/MITAVIK/"))));
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        openGlEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs2);
    }

    static File photoOf(Application app, Bitmap page) throws IOException {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            page.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return photo;
    }

    static PreviewActivity preview(Application app, File photo) {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                PreviewActivity.Companion2.createIntent(app, Uri.fromFile(photo))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** The alert that the preview screen shows, once it is up. */
    private static AlertDialog alert(PreviewActivity preview, String tag) throws InterruptedException {
        AlertDialog alert = (AlertDialog) AppSteps.dialog(preview, tag).getDialog();
        assertNotNull(tag, alert);
        return alert;
    }

    @Test
    public void photoTakenWithTheCameraIsReadAndTheResultScreenShowsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(OcrEngine.LicenseException.class, () -> OcrEngine.open(app, "MitavikRtrSdk.license"));
        openEngineBehindLicence(app);
        File page = photoOf(app, page("QUICK BROWN FOX"));
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, page.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppSteps.readyCamera().findViewById(R.id.cameraButton).performClick();
        Intent shown = AppSteps.nextScreen();
        assertEquals(PreviewActivity.class.getName(), shown.getComponent().getClassName());
        Uri picture = shown.getParcelableExtra("IMAGE_URI_EXTRA");
        assertArrayEquals(Files.readAllBytes(page.toPath()), Files.readAllBytes(new File(picture.getPath()).toPath()));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shown).setup().get();
        preview.findViewById(R.id.recognizeButton).performClick();

        Intent result = AppSteps.nextScreen();
        assertEquals(PreviewOcrActivity.class.getName(), result.getComponent().getClassName());
        PreviewOcrActivity screen = Robolectric.buildActivity(PreviewOcrActivity.class, result).setup().get();
        PreviewOcrOverlayView text = ((PreviewOcrZoomMoveView) screen.findViewById(R.id.activityPreviewOcrZoomView)).getOriginalTIV();
        assertEquals("QUICK BROWN FOX", text.getLines().get(0).getValue());
    }

    @Test
    public void theCameraScreenStoppedEndsTheThreadThatSavesItsPhotos() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        Object session = ReflectionHelpers.getField(ReflectionHelpers.getField(screen.get(), "cameraCompat"), "captureHandler");
        HandlerThread saver = ReflectionHelpers.getField(session, "handlerThread");
        assertTrue(saver.isAlive());

        // Started again, the screen builds a camera with a session of its own: the stopped one's thread has to go.
        screen.pause().stop();
        saver.join(3000);
        assertFalse(saver.isAlive());
    }

    @Test
    public void cornersDraggedOnTheCropViewCropThePhotoWhereTheFingerLeftThemBeforeItIsRead() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        openEngineBehindLicence(app);
        PreviewActivity preview = preview(app, photoOf(app, page("QUICK BROWN FOX")));
        CropImageView crop = preview.findViewById(R.id.cropImageView);
        // The photo is decoded off the main thread; its crop edges show with it.
        AppSteps.waitFor(() -> crop.getCropEdges() != null, 100);
        // The view draws the photo and its crop edges; a handle is where the photo's corner is drawn.
        crop.draw(new Canvas(Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] corners = {0, 0, 0, 200};
        crop.getTransformMatrix().mapPoints(corners);
        // Both left corners go 12 px to the right, short of the first letter.
        for (int corner = 0; corner < 4; corner += 2) {
            long down = SystemClock.uptimeMillis();
            AppSteps.touch(crop, MotionEvent.ACTION_DOWN, corners[corner] + 1, corners[corner + 1], down);
            for (int step = 1; step <= 4; step++) {
                AppSteps.touch(crop, MotionEvent.ACTION_MOVE, corners[corner] + 1 + 3 * step, corners[corner + 1], down);
            }
            AppSteps.touch(crop, MotionEvent.ACTION_UP, corners[corner] + 13, corners[corner + 1], down);
        }
        float[] photoScale = new float[9];
        crop.getTransformMatrix().getValues(photoScale);
        preview.findViewById(R.id.recognizeButton).performClick();

        Intent result = AppSteps.nextScreen();
        assertEquals(PreviewOcrActivity.class.getName(), result.getComponent().getClassName());
        OcrRecognitionResult recognition = result.getParcelableExtra("RECOGNITION_RESULT");
        assertEquals("QUICK BROWN FOX", recognition.getRecognizedText().getText().trim());
        // The page read is the cropped one, its left edge where the finger left the corners.
        assertEquals(900 - 12 / photoScale[Matrix.MSCALE_X], recognition.getWidth(), 2);
        assertEquals(200, recognition.getHeight());
    }

    @Test
    public void withTheLicenceRefusedNothingIsReadAndThePreviewCanBeRecognizedAgain() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreviewActivity preview = preview(app, photoOf(app, page("QUICK BROWN FOX")));
        ViewGroup recognize = preview.findViewById(R.id.recognizeButton);
        recognize.performClick();
        assertFalse(recognize.getChildAt(0).isEnabled());

        AppSteps.waitFor(() -> recognize.getChildAt(0).isEnabled(), 100);
        assertTrue(recognize.getChildAt(0).isEnabled());
        assertEquals(View.GONE, recognize.getChildAt(1).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPageWithNoTextOffersToSnapAgainOneReadUncertainlyOffersOtherLanguagesOrTheResultAndTheResultEmptiedAsksBeforeItIsSaved()
            throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        openEngineBehindLicence(app);
        PreviewActivity blank = preview(app, photoOf(app, page("")));
        blank.findViewById(R.id.recognizeButton).performClick();
        alert(blank, "ConfirmDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blank.isFinishing());

        // Only the lower part of the letters is left on the page: the words are read with low confidence.
        Bitmap page = page("QUICKBROWNFOX");
        new Canvas(page).drawRect(0, 0, 900, 94, white());
        PreviewActivity uncertain = preview(app, photoOf(app, page));
        uncertain.findViewById(R.id.recognizeButton).performClick();
        // The alert offers to change the recognition languages, or to go on with the result.
        alert(uncertain, "UncertainRecognitionResultDialog").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) uncertain.getSupportFragmentManager().findFragmentByTag("OnlineLanguageDialogFragment")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        uncertain.findViewById(R.id.recognizeButton).performClick();
        alert(uncertain, "UncertainRecognitionResultDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PreviewOcrActivity screen = resultScreen(app);

        // Its one word is removed; the empty result is not saved before the user confirms.
        EditText word = wordDialog(screen, 100, 40);
        word.setText("");
        AppSteps.pressKeyboardAction(word);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.new_note_done).performClick();
        AppSteps.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null, 100);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
    }

    @Test
    public void aWordTappedTwiceOnTheResultIsFixedInItsDialogAndTheSavedNoteHoldsTheFix() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        openEngineBehindLicence(app);
        preview(app, photoOf(app, page("QUICK BROWN FOX"))).findViewById(R.id.recognizeButton).performClick();
        PreviewOcrActivity screen = resultScreen(app);
        // The first result points at Save with a hint laid over the screen, Save staying in its place on the toolbar.
        AppSteps.waitFor(() -> screen.findViewById(R.id.activityPreviewOcrSaveHintViewStubId) != null, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(within(screen.findViewById(R.id.new_note_done), screen.findViewById(R.id.activityPreviewOcrToolbar)));
        EditText word = wordDialog(screen, 190, 36);
        assertEquals("FOX", word.getText().toString());
        word.setText("BOX");
        AppSteps.pressKeyboardAction(word);
        shadowOf(Looper.getMainLooper()).idle();
        PreviewOcrZoomMoveView words = screen.findViewById(R.id.activityPreviewOcrZoomView);
        assertEquals("QUICK BROWN BOX", words.getOriginalTIV().getLines().get(0).getValue());
        // The photo with its words shows on the screen and takes most of its room.
        AppSteps.laidOut(screen.getWindow().getDecorView());
        assertTrue(AppSteps.onScreen(words) && words.getHeight() > screen.getResources().getDisplayMetrics().heightPixels / 2);
        // The photo starts at the view's top-left corner, as its words are laid out; only the original words show over it.
        float[] fit = new float[9];
        words.getImageView().getImageMatrix().getValues(fit);
        assertEquals(0f, fit[Matrix.MTRANS_Y], 0f);
        assertFalse(words.getTranslatedTIV().isShown());

        screen.findViewById(R.id.new_note_done).performClick();
        Intent opened = AppSteps.nextScreen();
        assertEquals(NoteWrapperActivity.class.getName(), opened.getComponent().getClassName());
        String saved = AppSteps.lastNote().getText().toString();
        assertEquals("QUICK BROWN BOX", saved.trim());
        // The note screen that the save opens shows the saved note.
        NoteWrapperActivity note = Robolectric.buildActivity(NoteWrapperActivity.class, opened).setup().get();
        AppSteps.assertBothCardsShow(saved, (NoteFragment) note.findCurrentFragment());
    }

    @Test
    public void aHyphenInsideALineKeepsTheLineWholeAndTheNextLineFollowsAfterASpace() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        openEngineBehindLicence(app);
        Bitmap page = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        canvas.drawText("an e-mail came", 40, 100, paint);
        canvas.drawText("to me today", 40, 175, paint);
        preview(app, photoOf(app, page)).findViewById(R.id.recognizeButton).performClick();
        resultScreen(app).findViewById(R.id.new_note_done).performClick();
        AppSteps.nextScreen();
        assertEquals("an e-mail came to me today", AppSteps.lastNote().getText().toString().trim());
    }

    /** The result screen that the last recognition opened, with its menu up. */
    private static PreviewOcrActivity resultScreen(Application app) throws InterruptedException {
        PreviewOcrActivity screen = Robolectric.buildActivity(PreviewOcrActivity.class, AppSteps.nextScreen()).setup().visible().get();
        AppSteps.waitFor(() -> screen.findViewById(R.id.new_note_done) != null, 200);
        return screen;
    }

    static boolean within(View view, View area) {
        int[] at = new int[2];
        int[] areaAt = new int[2];
        view.getLocationInWindow(at);
        area.getLocationInWindow(areaAt);
        return at[0] >= areaAt[0] && at[1] >= areaAt[1] && at[0] + view.getWidth() <= areaAt[0] + area.getWidth()
                && at[1] + view.getHeight() <= areaAt[1] + area.getHeight();
    }

    /** The screen draws the words over the photo: a first tap marks the word under it, a second one opens its dialog. */
    private static EditText wordDialog(PreviewOcrActivity screen, float x, float y) throws InterruptedException {
        PreviewOcrZoomMoveView words = screen.findViewById(R.id.activityPreviewOcrZoomView);
        Canvas display = new Canvas(Bitmap.createBitmap(words.getWidth(), words.getHeight(), Bitmap.Config.ARGB_8888));
        words.draw(display);
        for (int tap = 0; tap < 2; tap++) {
            AppSteps.tap(words, x, y);
            words.draw(display);
            boolean first = tap == 0;
            AppSteps.waitFor(() -> first ? screen.getEditWord() != null
                    : screen.getSupportFragmentManager().findFragmentByTag("EditWordDialogFragment") != null, 50);
        }
        return screen.getSupportFragmentManager().findFragmentByTag("EditWordDialogFragment").getView()
                .findViewById(R.id.fragmentDialogEditWordET);
    }

    private static Paint white() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        return paint;
    }

    @Test
    public void belarusianIsTheEnginesByelorussianAndNoLanguageIsRefused() {
        assertArrayEquals(new Object[] {RecognitionLanguage.Byelorussian},
                RecognizerImpl.toRecognitionLanguages(Language.Belarusian).toArray());
        RecognizerImpl recognizer = new RecognizerImpl(null);
        assertThrows(IllegalArgumentException.class, () -> recognizer.setLanguages());
    }

    private Bitmap decode(int orientation) throws IOException {
        File file = File.createTempFile("exif", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        try (FileInputStream in = new FileInputStream(file)) {
            return new ExifBitmap(in).decode();
        } finally {
            file.delete();
        }
    }

    @Test
    public void aPhotoTakenSidewaysIsDecodedUprightAndAnUprightOneAsItIs() throws IOException {
        Bitmap sideways = decode(ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(20, sideways.getWidth());
        assertEquals(40, sideways.getHeight());

        Bitmap upright = decode(ExifInterface.ORIENTATION_NORMAL);
        assertEquals(40, upright.getWidth());
        assertEquals(20, upright.getHeight());
    }
}
