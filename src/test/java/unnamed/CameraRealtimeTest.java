/*
 * Drives the camera screen's real-time modes from start to finish under Robolectric's native
 * graphics. cameraOnPage draws a page of text to a PNG, hands its path to the camera shadow
 * through a system property, opens the recognition engine and waits for the ready camera. The
 * tests then tap tabs and buttons and, through waitFor, poll the presenter's state machine,
 * reached by reflection, until the expected state class is current. Translation tests point the
 * online translator at a local TranslateServer, or drop the network to reach the offline path. The
 * temporary folder and the server field are shared with tearDown, which stops the server before
 * releaseApp resets the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.camera.ShadowCameraDevice;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.promo.RtrSdkPromoActivity;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import toothpick.Scope;
import toothpick.Toothpick;
import translateserver.TranslateServer;

/** Real-time modes of the camera screen: the preview frames of a page are read until their text is stable, then translated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraRealtimeTest {
    /**
     * TemporaryFolder deletes the page file after each test; newFile throws when the name already
     * exists, so cameraOnPage can run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null in tests that start no server of their own, which is why tearDown checks it.
     */
    private TranslateServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppSteps.releaseApp();
    }

    /**
     * Each round sleeps 20 ms of real time and moves the looper clock by 100 ms, so 3000 rounds
     * allow at least 60 s of real sleep; the ten-second wait in the empty-page test needs about
     * 500 of them.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppSteps.waitFor(done, 3000);
    }

    /** The camera screen, its camera looking at a page with the given text, ready in photo mode. */
    private CameraActivity cameraOnPage(String text) throws Exception {
        File page = folder.newFile("page.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            PhotoRecognitionTest.page(text).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // releaseApp clears this property after each test, so a later test doesn't get this page.
        System.setProperty(ShadowCameraDevice.PICTURE_PROPERTY, page.getPath());
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the camera screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opening the engine with the plain licence file name must fail with LicenseException;
        // openEngineBehindLicence then opens it for the app another way.
        assertThrows(OcrEngine.LicenseException.class, () -> OcrEngine.open(app, "MitavikRtrSdk.license"));
        PhotoRecognitionTest.openEngineBehindLicence(app);

        return AppSteps.readyCamera();
    }

    private static CameraState state(CameraActivity camera) {
        // The presenter field is private, so it is read by reflection, and so is its state
        // machine. The result is whatever state is current at the moment of the call, which is why
        // callers poll it.
        Object presenter = ReflectionHelpers.getField(camera, "presenter");
        CameraStateMachine states = ReflectionHelpers.callInstanceMethod(presenter, "getStateMachine");
        return states.getCurrentState();
    }

    /** Whether a view of the camera screen shows whole in its window (Robolectric's 320x470dp screen), not squeezed below its minimum height. */
    private static boolean shownWhole(View view) {
        // All three checks are needed. A button can be shown and fully on screen yet squeezed
        // below its minimum height by the layout, and that fails the last check.
        return view.isShown() && AppSteps.onScreen(view) && view.getHeight() >= view.getMinimumHeight();
    }

    /** The real-time mode tab, tapped on the camera screen, leads to real-time recognition's idle state. */
    private static void realtimeMode(CameraActivity camera) throws InterruptedException {
        AppSteps.tapRealtimeTab(camera);
        waitFor(() -> state(camera) instanceof RtrIdleState);
    }

    /** The real-time mode's Translate toggle, tapped, leads to real-time translation online. */
    private static void translationMode(CameraActivity camera) throws InterruptedException {
        realtimeMode(camera);
        // The Translate toggle works only from real-time mode, so realtimeMode has to reach
        // RtrIdleState first.
        camera.findViewById(R.id.realtimeRttButton).performClick();
        waitFor(() -> state(camera) instanceof RttOnlinePresenter);
    }

    /** Real-time recognition started on a page with the given text, waited for until its result is shown. */
    private CameraActivity readInRealtime(String text) throws Exception {
        CameraActivity camera = cameraOnPage(text);
        realtimeMode(camera);
        camera.findViewById(R.id.cameraButton).performClick();
        // The preview state is the one that shows the recognised text.
        waitFor(() -> state(camera) instanceof RtrPreviewState);
        return camera;
    }

    @Test
    public void previewFramesAreReadAndTheirWordsReachTheResultState() throws Exception {
        CameraActivity camera = readInRealtime("QUICK BROWN FOX");

        assertTrue(state(camera) instanceof RtrPreviewState);
        assertEquals("QUICK BROWN FOX", ((TextView) camera.findViewById(R.id.realtimeTextView)).getText().toString().trim());
        // Its save button shows above the camera's controls.
        assertTrue(shownWhole(camera.findViewById(R.id.realtimeSaveButton)));
        // The engine's icon on the result leads to the SDK's promo screen.
        camera.findViewById(R.id.engineImageView).performClick();
        // The promo screen's intent is read from the activity's own shadow rather than the
        // application's.
        assertEquals(RtrSdkPromoActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    /** Presses the result's save button, which opens the note screen; gives the note that the note store holds last. */
    private static LanguageSelection save(CameraActivity camera) throws InterruptedException {
        camera.findViewById(R.id.realtimeSaveButton).performClick();
        assertEquals(NoteWrapperActivity.class.getName(), AppSteps.nextScreen().getComponent().getClassName());
        return AppSteps.lastNote();
    }

    @Test
    public void withTheTrialSpentTheResultIsSavedLockedAndOpensTheNoteScreenButIsNotShared() throws Exception {
        // The note store needs the content provider in place before the save button writes through
        // it.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        CameraActivity camera = readInRealtime("QUICK BROWN FOX");
        // The trial is spent after recognition, so only the save and the share meet the locked
        // state.
        AppSteps.spendTrial();

        LanguageSelection note = save(camera);
        assertEquals("QUICK BROWN FOX", note.getText().toString().trim());
        // isPinned is the flag these tests read as the saved note's unlocked state.
        assertFalse(note.isPinned());

        // Sharing needs premium or a trial: the trial dialog opens instead of the chooser.
        camera.findViewById(R.id.shareNoteButton).performClick();
        waitFor(() -> camera.getSupportFragmentManager().findFragmentByTag("TrialDialog") != null);
        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("TrialDialog"));
        // The share found no trial left, so no chooser intent was started.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void sharingTheResultSpendsATrialAndTheNoteSavedAfterIsUnlocked() throws Exception {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        CameraActivity camera = readInRealtime("QUICK BROWN FOX");
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);

        camera.findViewById(R.id.shareNoteButton).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(camera).getNextStartedActivity().getAction());
        // One unlock remains after the share, and the later save leaves that count at 1, so a note
        // saved after sharing costs nothing more.
        assertEquals(1, trial.getAvailableCount());

        LanguageSelection note = save(camera);
        assertTrue(note.isPinned());
        assertEquals(1, trial.getAvailableCount());
    }

    @Test
    public void withNoWordsInTheFramesRecognitionGivesUpAndGoesBackToIdle() throws Exception {
        // An empty string gives frames with no words in them.
        CameraActivity camera = cameraOnPage("");

        realtimeMode(camera);
        camera.findViewById(R.id.cameraButton).performClick();
        // The click moves into recognition at once, so the state can be checked without waiting.
        assertTrue(state(camera) instanceof RtrRecognitionState);
        long start = System.currentTimeMillis();
        waitFor(() -> !(state(camera) instanceof RtrRecognitionState));

        // With nothing read, the frames stop coming after ten seconds and the empty result leads back to idle.
        assertTrue(state(camera) instanceof RtrIdleState);
        // Wall time is measured here, and it must be at least 10 s.
        assertTrue(System.currentTimeMillis() - start >= 10000);
    }

    /** Real-time translation, English to Spanish, started on a page with the given text; the translator is pointed at the server. */
    private CameraActivity translateInRealtime(String text, String serverUrl) throws Exception {
        AppSteps.useTranslateServer(serverUrl);
        // The target language is stored in the ROOT_SCOPE store before the screen opens; together
        // with English text this gives the English to Spanish pair.
        Toothpick.openScope("ROOT_SCOPE").getInstance(OnlineLanguageStore.class).setOnlineTargetLanguage(TextGrabberLanguage.SPANISH);
        CameraActivity camera = cameraOnPage(text);

        translationMode(camera);
        camera.findViewById(R.id.cameraButton).performClick();
        return camera;
    }

    @Test
    public void inTranslationModeTheWordsComeBackTranslatedThroughTheServer() throws Exception {
        // The server is kept in the field so that tearDown stops it even when an assertion fails.
        server = new TranslateServer();
        CameraActivity camera = translateInRealtime("The house is big.", server.url());
        waitFor(() -> state(camera) instanceof RttOnlinePreviewPresenter);

        assertTrue(state(camera) instanceof RttOnlinePreviewPresenter);
        // The Translate toggle shows that translation is on.
        assertTrue(camera.findViewById(R.id.realtimeRttButton).isSelected());
        assertEquals("La casa es grande.", ((TextView) camera.findViewById(R.id.realtimeTextView)).getText().toString().trim());
    }

    @Test
    public void withTheServerUnreachableTheRetryButtonTranslatesOnceTheServerAnswers() throws Exception {
        // A server is started only to get a local address and stopped at once, so the translator
        // is pointed at an address where nothing answers.
        TranslateServer gone = new TranslateServer();
        String unreachable = gone.url();
        gone.stop();
        CameraActivity camera = translateInRealtime("The house is big.", unreachable);
        waitFor(() -> state(camera) instanceof RttOnlineErrorState);
        // Its Retry button shows whole above the camera's controls.
        assertTrue(shownWhole(camera.findViewById(R.id.realtimeRetryButton)));

        // The new server may listen at a different address, so the translator is pointed at it
        // again before Retry is pressed.
        server = new TranslateServer();
        AppSteps.useTranslateServer(server.url());
        camera.findViewById(R.id.realtimeRetryButton).performClick();
        waitFor(() -> state(camera) instanceof RttOnlinePreviewPresenter);
        assertEquals("La casa es grande.", ((TextView) camera.findViewById(R.id.realtimeTextView)).getText().toString().trim());
    }

    @Test
    public void whenTheNetworkDropsTheOfflineModeTranslatesThroughTheEnginesDictionary() throws Exception {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        // No translate server here; the network is cut instead, so that translation goes offline.
        Toothpick.openScope("ROOT_SCOPE").getInstance(OnlineLanguageStore.class).setOnlineTargetLanguage(TextGrabberLanguage.SPANISH);
        CameraActivity camera = cameraOnPage("The house is big.");
        translationMode(camera);

        Application app = RuntimeEnvironment.getApplication();
        // With no active network set, the broadcast is what tells the app's listeners that
        // connectivity changed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> state(camera) instanceof RttOfflineStatePresenter);

        // The use-offline card: the offline toggle is offered and the camera button is dimmed.
        View offline = camera.findViewById(R.id.realtimeOfflineButton);
        assertTrue(shownWhole(offline) && offline.isEnabled());
        // Exactly 0.5, with a delta of 0.
        assertEquals(0.5f, camera.findViewById(R.id.cameraButton).getAlpha(), 0f);
        camera.findViewById(R.id.realtimeOfflineButton).performClick();
        waitFor(() -> state(camera) instanceof RttOfflineIdleState);
        camera.findViewById(R.id.cameraButton).performClick();
        waitFor(() -> state(camera) instanceof RttOfflinePreviewState);

        assertTrue(state(camera) instanceof RttOfflinePreviewState);
        assertEquals("La casa es grande.", ((TextView) camera.findViewById(R.id.realtimeTextView)).getText().toString().trim());
        // Saved, the note keeps the words with their translation.
        LanguageSelection note = save(camera);
        assertEquals("The house is big.", note.getText().toString().trim());
        // The translation is stored under the English to Spanish pair, not under auto-detect.
        assertEquals("La casa es grande.", note.getTranslation(new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.SPANISH)));
    }

    @Test
    public void withTheTrialSpentTheTranslationModesCameraButtonOpensTheTrialDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSteps.spendTrial();
        CameraActivity camera = AppSteps.readyCamera();
        translationMode(camera);
        camera.findViewById(R.id.cameraButton).performClick();
        waitFor(() -> camera.getSupportFragmentManager().findFragmentByTag("TrialDialog") != null);

        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("TrialDialog"));
        assertTrue(state(camera) instanceof RttOnlinePresenter);
    }

    @Test
    public void offlineTranslatorRefusedBehindTheLicenceLeadsBackToOfflineIdle() throws Exception {
        Scope scope = Toothpick.openScope("CAMERA_SCOPE");
        // The state machine comes straight from the CAMERA_SCOPE's presenter, without building a
        // camera screen.
        CameraStateMachine states = ReflectionHelpers.callInstanceMethod(scope.getInstance(CameraPresenter.class), "getStateMachine");
        // Text as the recognition state leaves it in the translator.
        BaseRealtimeTranslator offline = (BaseRealtimeTranslator) scope.getInstance(RealtimeTranslator.class, PrimaryQualifier.class.getName());
        // reset() comes first, so that only the planted text is in the translator when the offline
        // state starts.
        offline.reset();
        BaseRealtimeTranslator.setRecognizedText(offline, "The house is big.");

        states.showRttOfflineTranslation();
        waitFor(() -> states.getCurrentState() instanceof RttOfflineIdleState);
        assertTrue(states.getCurrentState() instanceof RttOfflineIdleState);
        // The refused translator left an empty translated text behind.
        assertEquals("", offline.getTranslateResult().getTranslatedText());
    }
}
