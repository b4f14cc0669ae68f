package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toothpick.Toothpick;
import translateserver.TranslateServer;

/** A note translates online, into the language picked in its dialog, through the translation server; an applied edit of its translation is kept;
 * a locked note, marked pro as it takes a trial unlock, keeps the translation saved after the mark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslationTest {
    private TranslateServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppSteps.releaseApp();
    }

    private static List<String> texts(NoteFragment screen, Class<?> cards, int textId) {
        List<String> texts = new ArrayList<>();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (cards.isInstance(card) && card.getView() != null) {
                texts.add(((TextView) card.getView().findViewById(textId)).getText().toString());
            }
        }
        return texts;
    }

    private static List<String> translatedTexts(NoteFragment screen) {
        return texts(screen, TranslateNoteFragment.class, R.id.translateTextTV);
    }

    /** The translation that a card of the note screen shows whole, once its text is there. */
    private static String shownTranslation(NoteFragment screen) {
        Rect seen = new Rect();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            TextView text = card instanceof TranslateNoteFragment && card.getView() != null ? card.getView().findViewById(R.id.translateTextTV) : null;
            if (text != null && text.isShown() && text.length() > 0 && text.getGlobalVisibleRect(seen) && seen.height() == text.getHeight()) {
                return text.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aNoteTranslatesIntoTheLanguagePickedInItsDialogThroughTheServer() throws Exception {
        server = new TranslateServer();
        AppSteps.useTranslateServer(server.url());
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        // Three of the trial's four free unlocks are already used.
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        for (int used = 0; used < 3; used++) {
            trial.unlock();
        }
        long id = AppSteps.saveNote("The house is big.");
        NoteFragment screen = AppSteps.noteScreen();
        AppSteps.assertBothCardsShow("The house is big.", screen);
        View card = AppSteps.card(screen, TranslateNoteFragment.class);
        // The target language's dialog lists the languages; Spanish is picked.
        card.findViewById(R.id.targetTranslateTV).performClick();
        DialogFragment dialog = AppSteps.dialog(screen.getActivity(), "SettingsDialogFragment");
        AppSteps.row(AppSteps.list(dialog, R.id.listRV), R.id.itemSourceTV, TextGrabberLanguage.SPANISH.getName(screen.getActivity()))
                .findViewById(R.id.itemSourceTV).performClick();
        AppSteps.waitFor(() -> false, 10);
        card.findViewById(R.id.translateBtn).performClick();
        AppSteps.waitFor(() -> translatedTexts(screen).contains("La casa es grande."), 150);

        assertEquals("La casa es grande.", translatedTexts(screen).get(0));
        // It shows whole in its card, under the card's language names and buttons.
        AppSteps.laidOut(screen.getActivity().getWindow().getDecorView());
        assertEquals("La casa es grande.", shownTranslation(screen));
        TranslationData saved = DbAgent.getInstance().loadTranslations(id)
                .get(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.SPANISH));
        assertEquals("La casa es grande.", saved.getText());
        // The locked note took the last trial unlock once its translation came, and kept the translation.
        assertEquals(4, trial.getAvailableCount());
        // Opened again, the note shows its translation.
        NoteFragment again = AppSteps.noteScreen();
        AppSteps.waitFor(() -> shownTranslation(again) != null, 150);
        assertEquals("La casa es grande.", shownTranslation(again));
        // Its translation card, tapped open and then into its editor, keeps an applied edit.
        AppSteps.laidOut(again.getActivity().getWindow().getDecorView());
        for (Fragment translation : again.getChildFragmentManager().getFragments()) {
            EditText text = translation instanceof TranslateNoteFragment ? translation.getView().findViewById(R.id.translateTextTV) : null;
            if (text != null && AppSteps.onScreen(text)) {
                for (int tap = 0; tap < 2; tap++) {
                    AppSteps.tap(text, 10, 10);
                    AppSteps.waitFor(() -> false, 10);
                }
                text.setText("Una casa grande.");
                translation.getView().findViewById(R.id.translateSecondaryActionButton).performClick();
                break;
            }
        }
        Supplier<String> kept = () -> DbAgent.getInstance().loadTranslations(id)
                .get(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.SPANISH)).getText();
        AppSteps.waitFor(() -> kept.get().equals("Una casa grande."), 100);
        assertEquals("Una casa grande.", kept.get());
        // Its row in the notes list names the two languages by their codes.
        View row = ((RecyclerView) AppSteps.laidOut(AppSteps.openNotes().getWindow().getDecorView()).findViewById(R.id.recyclerRV)).getChildAt(0);
        assertEquals("AUTO ES", ((TextView) row.findViewById(R.id.sourceTranslateTV)).getText() + " " + ((TextView) row.findViewById(R.id.targetTranslateTV)).getText());
    }

    @Test
    public void aNoteMarkedProKeepsTheTranslationSavedAfterItWhicheverWriteTheBackgroundThreadsStartFirst() throws Exception {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        long id = AppSteps.saveNote("The house is big.");
        LanguageSelection note = AppSteps.lastNote();
        note.getTranslations().put(note.getLanguagePair(), new TranslationData("La casa es grande."));
        // Background threads may start two writes asked together in either order: here the later one first.
        Deque<Runnable> asked = new ArrayDeque<>();
        SchedulerProvider anyOrder = new SchedulerProvider() {
            public Scheduler mainThread() {
                return AndroidSchedulers.mainThread();
            }

            public Scheduler io() {
                return Schedulers.from(asked::push);
            }

            public Scheduler computation() {
                return io();
            }
        };
        NoteInteractor notes = new NoteInteractor(new NoteRepository(anyOrder));
        notes.archiveNote(id).subscribe();
        notes.updateTranslatedTexts(note).subscribe();
        AppSteps.waitFor(() -> false, 10);
        while (!asked.isEmpty()) {
            asked.pop().run();
        }
        AppSteps.waitFor(() -> false, 10);
        assertEquals("La casa es grande.", DbAgent.getInstance().loadTranslations(id).get(note.getLanguagePair()).getText());
    }
}
