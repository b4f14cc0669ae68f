package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import toothpick.Toothpick;

/** Translating a locked note spends a free unlock and shows the trial dialog, whose store button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class TrialDialogTest {
    @After
    public void tearDown() {
        App.Companion.getNavigatorHolder().removeNavigator();
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void freeUnlockShowsTheTrialDialogThatLeadsToTheStore() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        LanguageSelection note = LanguageSelection.ofText("Locked note");
        note.setLanguagePair(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.ENGLISH));
        notes.duplicateNote(note).subscribe();
        idle();
        App.Companion.getNavigatorHolder().removeNavigator();
        NoteWrapperActivity activity = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        idle();
        NoteFragment screen = (NoteFragment) activity.findCurrentFragment();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof TranslateNoteFragment) {
                card.getView().findViewById(R.id.translateBtn).performClick();
                break;
            }
        }
        idle();
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        assertEquals(1, trial.getUsedTrialNotes());

        TrialDialogFragment dialog = (TrialDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TrialDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.dialogSaveBT).performClick();
        idle();
        assertEquals(StoreActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
