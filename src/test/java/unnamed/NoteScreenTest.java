package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import toothpick.Toothpick;
import translateserver.TranslateServer;

/**
 * A note opens from the notes list and keeps an edit of its text (without the old text's translation), which the list shows after Back (the first closes the opened card); a saved note goes into an intent with no file descriptor; Back leads to the notes list; the trash button removes
 * it once confirmed; translating a locked note with no trial unlock left waits behind the trial, and a translation
 * that fails spends no unlock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteScreenTest {
    @Before
    public void setUp() {
        // The platform creates the manifest's provider, which opens the note database.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
    }

    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    static List<String> savedTexts() {
        List<String> texts = new ArrayList<>();
        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndexOrThrow("txt")));
        }
        cursor.close();
        return texts;
    }

    @Test
    public void aNoteOpensFromTheListAndKeepsItsEditedText() throws InterruptedException {
        long id = AppSteps.saveNote("Grabbed text");
        // The note holds a translation of its text.
        LanguageSelection saved = AppSteps.lastNote();
        saved.getTranslations().put(saved.getLanguagePair(), new TranslationData("Texto capturado"));
        Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class).updateTranslatedTexts(saved).subscribe();
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        NotesListFragment list = (NotesListFragment) notes.getListFragment();
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 1, 100);
        ((RecyclerView) list.getView().findViewById(R.id.recyclerRV)).getChildAt(0).performClick();
        AppSteps.waitFor(() -> notes.getCurrentFragment() instanceof NoteFragment, 100);
        NoteFragment screen = (NoteFragment) notes.getCurrentFragment();
        AppSteps.assertBothCardsShow("Grabbed text", screen);

        AppSteps.laidOut(notes.getWindow().getDecorView());
        // The date in the toolbar, white, reads on the toolbar's own colour.
        assertNotNull(screen.getView().findViewById(R.id.toolbarNote).getBackground());
        View card = AppSteps.card(screen, NoteOriginalFragment.class);
        EditText text = card.findViewById(R.id.originalTextAET);
        assertTrue(AppSteps.onScreen(text));
        // The apply button shows only while the text is edited: a first tap opens the card, a second edits it.
        View apply = card.findViewById(R.id.applyEditOriginal);
        for (int tap = 0; tap < 2; tap++) {
            assertFalse(apply.isShown());
            AppSteps.tap(text, 10, 10);
            AppSteps.waitFor(apply::isShown, 10);
        }
        assertTrue(apply.isShown());
        text.setText("Edited text");
        apply.performClick();
        AppSteps.waitFor(() -> savedTexts().contains("Edited text"), 100);
        assertEquals(Arrays.asList("Edited text"), savedTexts());
        // The old text's translation is not kept for the edited text.
        assertEquals(0, DbAgent.getInstance().loadTranslations(id).size());

        // Back closes the opened card, then returns to the list, which shows the edit.
        notes.onBackPressed();
        AppSteps.waitFor(() -> false, 5);
        assertTrue(notes.getCurrentFragment() instanceof NoteFragment);
        notes.onBackPressed();
        AppSteps.waitFor(() -> notes.getCurrentFragment() instanceof NotesListFragment, 100);
        RecyclerView rows = AppSteps.laidOut(notes.getWindow().getDecorView()).findViewById(R.id.recyclerRV);
        Supplier<String> shown = () -> ((TextView) AppSteps.laidOut(rows).getChildAt(0).findViewById(R.id.originalTextAET)).getText().toString();
        AppSteps.waitFor(() -> shown.get().equals("Edited text"), 100);
        assertEquals("Edited text", shown.get());
    }

    @Test
    public void aSavedNoteGoesIntoAnIntentWithNoFileDescriptor() throws InterruptedException {
        AppSteps.saveNote("Grabbed text");
        // Each load is a new note object; sixteen of them are parceled together.
        ArrayList<LanguageSelection> loaded = new ArrayList<>();
        for (int load = 0; load < 16; load++) {
            loaded.add(AppSteps.lastNote());
        }
        Intent intent = new Intent().putParcelableArrayListExtra("notes", loaded);
        assertFalse(intent.hasFileDescriptors());
    }

    @Test
    public void backFromASingleNoteOpensTheNotesList() throws InterruptedException {
        AppSteps.openSavedNote("Kept note").getActivity().onBackPressed();
        Intent opened = AppSteps.nextScreen();
        assertEquals(NotesActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void confirmedTrashRemovesTheNote() throws InterruptedException {
        NoteFragment screen = AppSteps.openSavedNote("Old note");
        AppSteps.card(screen, NoteOriginalFragment.class).findViewById(R.id.trashNoteIV).performClick();
        AlertDialog confirm = (AlertDialog) AppSteps.dialog(screen.getActivity(), "ConfirmDialog").getDialog();
        assertEquals("The note will be deleted.", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.waitFor(() -> savedTexts().isEmpty(), 100);

        assertEquals(0, savedTexts().size());
    }

    @Test
    public void lockedNoteWithNoTrialUnlockLeftWaitsToTranslate() throws InterruptedException {
        TrialInteractor trial = AppSteps.spendTrial();
        int used = trial.getAvailableCount();
        NoteFragment screen = AppSteps.openSavedNote("Locked note");
        AppSteps.pressTranslate(screen);
        // The trial dialog offers premium instead.
        assertNotNull(AppSteps.dialog(screen.getActivity(), "TrialDialog"));
        assertEquals(used, trial.getAvailableCount());
    }

    @Test
    public void aTranslationThatFailsSpendsNoTrialUnlock() throws Exception {
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        TranslateServer gone = new TranslateServer();
        gone.stop();
        AppSteps.pressTranslate(AppSteps.openSavedNote("Locked note"), gone.url());
        assertEquals(0, trial.getAvailableCount());
    }
}
