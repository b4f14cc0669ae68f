package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

/** Translating a locked note spends a free unlock and shows the trial dialog, whose store button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class TrialDialogTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    @Test
    public void freeUnlockShowsTheTrialDialogThatLeadsToTheStore() throws InterruptedException {
        NoteWrapperActivity activity = AppSteps.translateNewNote();
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        assertEquals(1, trial.getAvailableCount());

        TrialDialogFragment dialog = (TrialDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TrialDialog");
        assertNotNull(dialog);
        // the first unlock's variant
        TextView title = dialog.getView().findViewById(R.id.trialDialogTitleTV);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trial_dialog_start_title), title.getText().toString());
        // the dialog's buttons lie within the phone's screen
        View store = dialog.getView().findViewById(R.id.dialogSaveBT);
        int[] at = new int[2];
        store.getLocationOnScreen(at);
        assertTrue(store.getWidth() > 0 && at[0] >= 0 && at[0] + store.getWidth() <= activity.getResources().getDisplayMetrics().widthPixels);
        store.performClick();
        AppSteps.waitFor(() -> false, 50);
        assertEquals(StoreActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
