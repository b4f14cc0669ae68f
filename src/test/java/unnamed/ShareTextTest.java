/*
 * Checks how a saved note's text leaves the app. The share icon queues a chooser wrapping an
 * ACTION_SEND, whose subject is the first three words and whose text carries a fixed signature
 * after it. With auto-copy on, applying an edit puts it on the system clipboard until the trial is
 * spent. Each test registers the content provider first, because notes are opened through it, and
 * releases app state afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

/**
 * The note screen's share button hands the text, and its first three words as the subject, to the system chooser;
 * with auto-copy on, an applied edit goes to the clipboard while a trial lasts, and not once it is spent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
    }

    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    @Test
    public void theNotesShareButtonHandsItsTextToTheChooser() throws InterruptedException {
        AppSteps.card(AppSteps.openSavedNote("one two three four"), NoteOriginalFragment.class).findViewById(R.id.noteShareIV).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Four words in, three out: the subject is cut at the third word.
        assertEquals("one two three", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("one two three four Sent with Text recognition and translation", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Applies the text as the note's edit and gives what the clipboard holds then. */
    private String applyEdit(View card, String text) throws InterruptedException {
        ((EditText) card.findViewById(R.id.originalTextAET)).setText(text);
        card.findViewById(R.id.applyEditOriginal).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives null while nothing has been copied, so the wait's condition simply stays false
        // instead of throwing.
        Supplier<String> clip = () -> clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
        // Polls up to 50 times for the new text; on timeout the clipboard's earlier content is
        // returned, which is what the spent-trial case asserts.
        AppSteps.waitFor(() -> text.equals(clip.get()), 50);
        return clip.get();
    }

    @Test
    public void autoCopyTakesAnAppliedEditOnlyWhileATrialLasts() throws InterruptedException {
        Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences.class).setAutoCopyToBuffer(true);
        View card = AppSteps.card(AppSteps.openSavedNote("Grabbed text"), NoteOriginalFragment.class);

        assertEquals("Edited text", applyEdit(card, "Edited text"));

        AppSteps.spendTrial();
        // Once the trial is spent the new edit is not copied, so the clipboard still holds the
        // first edit.
        assertEquals("Edited text", applyEdit(card, "Edited again"));
    }
}
