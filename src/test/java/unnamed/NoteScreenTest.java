package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import toothpick.Toothpick;

/**
 * Recognized text becomes a saved note; a saved note opens in the note screen and its trash button removes it
 * once confirmed; translating a locked note waits behind the trial.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteScreenTest {
    @Before
    public void setUp() {
        // The platform creates the manifest's provider, which opens the note database.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
    }

    @After
    public void tearDown() {
        App.Companion.getNavigatorHolder().removeNavigator();
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static List<String> originalTexts(NoteFragment screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof NoteOriginalFragment && card.getView() != null) {
                EditText text = card.getView().findViewById(R.id.originalTextAET);
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Saves a note and opens the single-note screen, which shows the last saved note. */
    private static NoteFragment openSavedNote(String text) throws InterruptedException {
        AppSteps.saveNote(text);

        NoteWrapperActivity activity = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        NoteFragment screen = (NoteFragment) activity.findCurrentFragment();
        assertNotNull(screen);
        AppSteps.waitFor(() -> originalTexts(screen).contains(text), 100);
        return screen;
    }

    private static void assertBothCardsShow(String text, NoteFragment screen) {
        List<String> expected = new ArrayList<>();
        expected.add(text);
        expected.add(text);
        assertEquals(expected, originalTexts(screen));
    }

    @Test
    public void recognizedTextBecomesASavedNote() throws InterruptedException {
        NoteWrapperActivity activity = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newIntent(RuntimeEnvironment.getApplication(),
                        new NewNoteData(false, new RecognitionResult("Recognized text", new ArrayList<>())))).setup().get();
        NoteFragment screen = (NoteFragment) activity.findCurrentFragment();
        AppSteps.waitFor(() -> originalTexts(screen).contains("Recognized text"), 100);
        assertBothCardsShow("Recognized text", screen);

        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        List<LanguageSelection> saved = new ArrayList<>();
        notes.requestSingleNoteId().flatMap(notes::requestNote).subscribe(note -> saved.add(note));
        AppSteps.waitFor(() -> !saved.isEmpty(), 100);
        assertEquals("Recognized text", saved.get(0).getText().toString());
    }

    @Test
    public void savedNoteOpensWithItsText() throws InterruptedException {
        assertBothCardsShow("Grabbed text", openSavedNote("Grabbed text"));
    }

    @Test
    public void confirmedTrashRemovesTheNote() throws InterruptedException {
        NoteFragment screen = openSavedNote("Old note");
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof NoteOriginalFragment) {
                card.getView().findViewById(R.id.trashNoteIV).performClick();
                break;
            }
        }
        AppSteps.waitFor(() -> false, 100);
        DialogFragment confirm = (DialogFragment) screen.getActivity().getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.waitFor(() -> false, 100);

        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void lockedNoteSpendsATrialUnlockToTranslateAndNoneIsLeftThenWaits() throws InterruptedException {
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        AppSteps.pressTranslate(openSavedNote("First note"));
        assertEquals(1, trial.getUsedTrialNotes());

        while (trial.canUnlock()) {
            trial.unlock();
        }
        int used = trial.getUsedTrialNotes();
        AppSteps.pressTranslate(openSavedNote("Second note"));
        assertEquals(used, trial.getUsedTrialNotes());
    }
}
