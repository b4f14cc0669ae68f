/*
 * Drives the app's language dialogs under Robolectric with native graphics, so text widths and
 * view positions are measured: the camera's multi-choice recognition dialog, the single-choice
 * translation dialog on the recognition result screen, the realtime source dialog, and the offline
 * pair dialog. Each test reaches a screen through the shared AppSteps helpers, taps into a dialog
 * found by its fragment tag, and idles the main looper so dismissals and callbacks run. It then
 * checks the button text and the choice held in the Toothpick scopes. The default locale and the
 * translation server are shared state that tearDown puts back or stops before AppSteps releases
 * the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrOverlayView;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrZoomMoveView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

import toothpick.Toothpick;
import translateserver.TranslateServer;

/** The recognition and translation language dialogs, opened from the screens that offer them, keep the user's choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageDialogsTest {
    /**
     * Read when the test instance is built, before any test body runs; JUnit builds one instance
     * per test, so this is the default locale as it stood before that test.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Only the translation test starts a server; the others leave this null, which tearDown
     * checks.
     */
    private TranslateServer server;

    @After
    public void tearDown() {
        // The camera test sets Germany as the default, so without this a later test would read
        // German as the device language.
        Locale.setDefault(locale);
        if (server != null) {
            server.stop();
        }
        AppSteps.releaseApp();
    }

    @Test
    public void recognitionLanguagesCheckedOnTheCameraShowOnItsButtonAndAFourthOneIsRefused() throws InterruptedException {
        // Granted before the camera opens, so its permission checks pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Until the user chooses, the device's language is read besides English.
        Locale.setDefault(Locale.GERMANY);
        CameraActivity camera = AppSteps.readyCamera();
        // The German locale gives DE, then English's EN, in that order and separated by a space.
        assertEquals("DE EN", ((TextView) camera.findViewById(R.id.photoLanguagesButton)).getText().toString());
        camera.findViewById(R.id.photoLanguagesButton).performClick();
        // The camera's language button opens the online dialog, looked up by its fragment tag.
        DialogFragment dialog = AppSteps.dialog(camera, "OnlineLanguageDialogFragment");
        RecyclerView languages = AppSteps.list(dialog, R.id.languagesRV);
        // Rows are found by the text of their name view; Spanish is not yet checked, so this tap
        // makes it the third language.
        View spanish = AppSteps.row(languages, R.id.languageNameATV, "Spanish");
        // Each row shows its language's code beside its name, apart from it.
        assertEquals("ES", ((TextView) spanish.findViewById(R.id.shortNameTV)).getText().toString());
        // The name must start more than 4 pixels past the drawn width of "ES", so the code and the
        // name never touch; native graphics mode gives real widths here.
        assertTrue(spanish.findViewById(R.id.languageNameATV).getLeft() > ((TextView) spanish.findViewById(R.id.shortNameTV)).getPaint().measureText("ES") + 4);
        // With German, English and Spanish checked, three languages are now chosen.
        spanish.performClick();

        View french = AppSteps.row(languages, R.id.languageNameATV, "French");
        french.performClick();
        // The over-size alert is shown through a fragment transaction, which only runs once the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // A fourth pick, French, brings up this alert instead of checking its box.
        DialogFragment limit = (DialogFragment) camera.getSupportFragmentManager().findFragmentByTag("AlertOverSizeDialog");
        assertEquals("No more recognition languages can be chosen.",
                ((TextView) limit.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused language stays unchecked, so the chosen set is still three.
        assertFalse(((CheckBox) french.findViewById(R.id.selectCB)).isChecked());

        // OK applies the choice; idling lets the dialog close and the button redraw its text.
        dialog.getDialog().findViewById(R.id.okTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Spanish is added after the two languages already shown.
        assertEquals("DE EN ES",
                ((TextView) camera.findViewById(R.id.photoLanguagesButton)).getText().toString());
    }

    @Test
    public void theResultTranslatesIntoTheLanguageChosenInItsDialogWhichIsKeptForTheNextChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The content provider is set up so that recognition can store its result as a note.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        PhotoRecognitionTest.openEngineBehindLicence(app);
        // Recognises a page reading "The house is big." with PhotoRecognitionTest's helpers; the
        // tap starts the result screen, which is then built from the intent nextScreen returns.
        PhotoRecognitionTest.preview(app, PhotoRecognitionTest.photoOf(app, PhotoRecognitionTest.page("The house is big.")))
                .findViewById(R.id.recognizeButton).performClick();
        PreviewOcrActivity screen = Robolectric.buildActivity(PreviewOcrActivity.class, AppSteps.nextScreen()).setup().get();

        // The result's target language opens the translation language dialog; a chosen language closes it.
        screen.findViewById(R.id.activityPreviewOcrTargetLanguageTV).performClick();
        // Both language dialogs on this screen use this tag; only the title tells the target
        // dialog from the source dialog.
        DialogFragment target = AppSteps.dialog(screen, "SettingsDialogFragment");
        assertEquals(app.getString(R.string.options_language_target_title),
                ((TextView) target.getDialog().findViewById(R.id.titleTV)).getText().toString());
        View spanishRow = AppSteps.row(AppSteps.list(target, R.id.listRV), R.id.itemSourceTV, "Spanish");
        assertEquals("ES", ((TextView) spanishRow.findViewById(R.id.shortNameTV)).getText().toString());
        assertTrue(spanishRow.findViewById(R.id.itemSourceTV).getLeft() > ((TextView) spanishRow.findViewById(R.id.shortNameTV)).getPaint().measureText("ES") + 4);
        // The tap goes to the name view inside the row.
        spanishRow.findViewById(R.id.itemSourceTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the fragment is gone from the manager, so no OK button is needed here.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("SettingsDialogFragment"));
        assertEquals("ES", ((TextView) screen.findViewById(R.id.activityPreviewOcrTargetLanguageTV)).getText().toString());
        // The choice is written to the latest note's language pair as well as shown on the screen.
        assertEquals(TextGrabberLanguage.SPANISH, AppSteps.lastNote().getLanguagePair().target);
        // The translate button translates the page into Spanish through the server and spends a trial.
        server = new TranslateServer();
        // The translator is pointed at the local server before the tap, so the request reaches it.
        AppSteps.useTranslateServer(server.url());
        screen.findViewById(R.id.activityPreviewOcrTranslateButton).performClick();
        PreviewOcrOverlayView translated = ((PreviewOcrZoomMoveView) screen.findViewById(R.id.activityPreviewOcrZoomView)).getTranslatedTIV();
        // The overlay has no lines until the answer arrives; the wait gives up at the limit of
        // 150.
        AppSteps.waitFor(() -> translated.getLines() != null, 150);
        // The first overlay line holds the Spanish sentence the server returned.
        assertEquals("La casa es grande.", translated.getLines().get(0).getValue());
        // One trial is left in the root scope after this translation.
        assertEquals(1, Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class).getAvailableCount());

        screen.findViewById(R.id.activityPreviewOcrTargetLanguageTV).performClick();
        View spanish = AppSteps.row(AppSteps.list(AppSteps.dialog(screen, "SettingsDialogFragment"), R.id.listRV), R.id.itemSourceTV, "Spanish");
        assertTrue(((RadioButton) spanish.findViewById(R.id.selectRB)).isChecked());
        // Back closes the dialog without changing the choice; idling removes it before the next
        // dialog opens under the same tag.
        AppSteps.dialog(screen, "SettingsDialogFragment").getDialog().findViewById(R.id.backIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.activityPreviewOcrSourceLanguageTV).performClick();
        // The source label opens a dialog under the same tag, told apart only by its source title.
        assertEquals(app.getString(R.string.options_language_source_title),
                ((TextView) AppSteps.dialog(screen, "SettingsDialogFragment").getDialog().findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void aSourceLanguagePickedForRealtimeTranslationShowsOnTheCameraAndIsTranslatedFrom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = AppSteps.readyCamera();
        // Switches to the realtime tab and starts realtime translation; each short wait lets the
        // previous step take effect before the next tap.
        AppSteps.tapRealtimeTab(camera);
        AppSteps.waitFor(() -> false, 5);
        camera.findViewById(R.id.realtimeRttButton).performClick();
        AppSteps.waitFor(() -> false, 5);

        camera.findViewById(R.id.realtimeSourceLanguageButton).performClick();
        // The camera reuses the same dialog fragment tag as the result screen.
        DialogFragment source = AppSteps.dialog(camera, "SettingsDialogFragment");
        assertEquals(app.getString(R.string.options_language_source_title),
                ((TextView) source.getDialog().findViewById(R.id.titleTV)).getText().toString());
        AppSteps.row(AppSteps.list(source, R.id.listRV), R.id.itemSourceTV, "French").findViewById(R.id.itemSourceTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("SettingsDialogFragment"));
        // The camera's button shows the full name, where the result screen shows a code.
        assertEquals("French", ((TextView) camera.findViewById(R.id.realtimeSourceLanguageButton)).getText().toString());
        // The realtime translator bound under SecondaryQualifier's name in the camera scope now
        // translates from French.
        assertEquals(TextGrabberLanguage.FRENCH, Toothpick.openScope("CAMERA_SCOPE")
                .getInstance(RealtimeTranslator.class, SecondaryQualifier.class.getName()).getLanguagePair().source);
        // Opened again, the dialog marks the language chosen last.
        camera.findViewById(R.id.realtimeSourceLanguageButton).performClick();
        View french = AppSteps.row(AppSteps.list(AppSteps.dialog(camera, "SettingsDialogFragment"), R.id.listRV), R.id.itemSourceTV, "French");
        assertTrue(((RadioButton) french.findViewById(R.id.selectRB)).isChecked());
    }

    @Test
    public void anOfflinePairPickedInTheCamerasOfflineModeIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // English to Spanish online has an offline pair, which the offline mode takes over.
        Toothpick.openScope("ROOT_SCOPE").getInstance(OnlineLanguageStore.class).setOnlineTargetLanguage(TextGrabberLanguage.SPANISH);
        CameraActivity camera = AppSteps.readyCamera();
        AppSteps.tapRealtimeTab(camera);
        AppSteps.waitFor(() -> false, 5);
        camera.findViewById(R.id.realtimeRttButton).performClick();
        // Without a network the camera offers its offline mode, whose language button lists the offline pairs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View offline = camera.findViewById(R.id.realtimeOfflineButton);
        // The offline button appears only after the broadcast is handled; the wait allows up to
        // 500.
        AppSteps.waitFor(() -> offline.getVisibility() == View.VISIBLE, 500);
        offline.performClick();
        AppSteps.waitFor(offline::isSelected, 500);
        camera.findViewById(R.id.realtimeSourceLanguageButton).performClick();
        // In offline mode the same source button opens the offline pair dialog, whose list has its
        // own id.
        RecyclerView pairs = AppSteps.list(AppSteps.dialog(camera, "OfflineLanguageDialogFragment"), R.id.rv_languages);
        View other = null;
        // Takes the first laid-out row whose radio button exists and is unchecked, which skips the
        // current pair and any row without one.
        for (int i = 0; i < pairs.getChildCount() && other == null; i++) {
            RadioButton selected = pairs.getChildAt(i).findViewById(R.id.selectedIV);
            // Rows that don't qualify leave this null, so the loop goes on until one does.
            other = selected != null && !selected.isChecked() ? pairs.getChildAt(i) : null;
        }
        TextView pair = other.findViewById(R.id.pairTV);
        // The label and, below, the source code are read before the tap so they can be compared
        // with what gets stored.
        String label = pair.getText().toString();
        // the pair's name stands apart from its codes
        assertTrue(pair.getLeft() + pair.getTotalPaddingLeft() > other.findViewById(R.id.pairLayoutLL).getRight());
        String sourceCode = ((TextView) other.findViewById(R.id.itemSourceTV)).getText().toString();
        // Picking a pair closes the dialog with no confirm step.
        other.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("OfflineLanguageDialogFragment"));
        LanguageSelection.LanguagePair stored = Toothpick.openScope("ROOT_SCOPE").getInstance(LanguagePairStore.class).getLanguagePair();
        // The row's label must equal the stored pair's two names put through language_pair_format,
        // so the row shown and the pair stored agree.
        assertEquals(label, app.getString(R.string.language_pair_format, stored.source.getName(app), stored.target.getName(app)));
        assertEquals(stored.source.getShortName(app), sourceCode);
    }
}
