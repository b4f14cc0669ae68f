package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import toothpick.Toothpick;

/** A saved note opens in the note screen with its text in both original cards. */
@RunWith(RobolectricTestRunner.class)
public class NoteScreenTest {
    /** The note store works on background threads and answers on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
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

    @Test
    public void savedNoteOpensWithItsText() throws InterruptedException {
        // The platform creates the manifest's provider, which opens the note database.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        LanguageSelection note = LanguageSelection.ofText("Grabbed text");
        note.setLanguagePair(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.ENGLISH));
        List<Long> ids = new ArrayList<>();
        notes.duplicateNote(note).subscribe(id -> ids.add(id));
        waitFor(() -> !ids.isEmpty());

        NoteWrapperActivity activity = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        NoteFragment screen = (NoteFragment) activity.findCurrentFragment();
        assertNotNull(screen);
        waitFor(() -> originalTexts(screen).contains("Grabbed text"));

        List<String> expected = new ArrayList<>();
        expected.add("Grabbed text");
        expected.add("Grabbed text");
        assertEquals(expected, originalTexts(screen));
    }
}
