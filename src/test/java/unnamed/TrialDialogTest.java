/*
 * Two Robolectric tests check the trial count. The first drives the full app through AppSteps and
 * the root Toothpick scope, then checks the dialog's title, layout and store button. The second
 * builds its own TrialInteractorImpl over TrialPreferencesImpl and walks the count from none used
 * to four. tearDown releases the app after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toothpick.Toothpick;

/** Translating a locked note spends a free unlock and shows the trial dialog, whose store button opens the store; each unlock counts until none is left. */
@RunWith(RobolectricTestRunner.class)
public class TrialDialogTest {
    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion fails, so the next test still starts from a
        // released app.
        AppSteps.releaseApp();
    }

    @Test
    public void freeUnlockShowsTheTrialDialogThatLeadsToTheStore() throws InterruptedException {
        NoteWrapperActivity activity = AppSteps.translateNewNote();
        TrialDialogFragment dialog = (TrialDialogFragment) AppSteps.dialog(activity, "TrialDialog");
        assertNotNull(dialog);
        // getAvailableCount rises with each unlock spent, as the second test shows, so 1 here
        // means the translation spent exactly one unlock.
        assertEquals(1, Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class).getAvailableCount());
        // the first unlock's variant
        TextView title = dialog.getView().findViewById(R.id.trialDialogTitleTV);
        // The dialog type equals the number of unlocks used (see the loop below), so after one
        // unlock the title is the start variant's.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trial_dialog_start_title), title.getText().toString());
        // the dialog lies inside the phone's window, its message and both buttons whole
        assertTrue(AppSteps.onScreen(dialog.getDialog().getWindow().getDecorView()));
        View store = dialog.getView().findViewById(R.id.dialogSaveBT);
        assertTrue(AppSteps.onScreen(dialog.getView().findViewById(R.id.trialDialogContentTV))
                && AppSteps.onScreen(dialog.getView().findViewById(R.id.dialogCancelBT)) && AppSteps.onScreen(store));
        store.performClick();
        // nextScreen gives the intent the click started, and only its target class is compared.
        assertEquals(StoreActivity.class.getName(), AppSteps.nextScreen().getComponent().getClassName());
    }

    @Test
    @Config(application = Application.class)
    public void eachUnlockIsCountedUntilNoneIsLeft() {
        // The interactor is built by hand over the plain Application set by @Config, not taken
        // from the Toothpick scope, so only the interactor and its preferences are under test.
        TrialInteractor trial = new TrialInteractorImpl(new TrialPreferencesImpl(RuntimeEnvironment.getApplication()));
        assertTrue(trial.isUnlockAvailable());
        assertFalse(trial.shouldShowTrialDialog());
        // After unlock n, the used count and the dialog type both equal n, and the dialog is
        // wanted each time, for n = 1 to 4.
        for (int used = 1; used <= 4; used++) {
            trial.unlock();
            assertEquals(used, trial.getAvailableCount());
            assertEquals(used, trial.getTrialDialogType());
            assertTrue(trial.shouldShowTrialDialog());
        }
        // Four unlocks exhaust the trial.
        assertFalse(trial.isUnlockAvailable());
        // counted in the preferences: a new interactor sees the same count
        assertFalse(new TrialInteractorImpl(new TrialPreferencesImpl(RuntimeEnvironment.getApplication())).isUnlockAvailable());
    }
}
