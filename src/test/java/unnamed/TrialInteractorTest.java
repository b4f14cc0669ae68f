package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrialInteractorTest {
    @Test
    public void eachUnlockIsCountedUntilNoneIsLeft() {
        TrialInteractor trial = new TrialInteractorImpl(new TrialPreferencesImpl(RuntimeEnvironment.getApplication()));
        assertTrue(trial.isUnlockAvailable());
        assertFalse(trial.shouldShowTrialDialog());
        for (int used = 1; used <= 4; used++) {
            trial.unlock();
            assertEquals(used, trial.getAvailableCount());
            assertEquals(used, trial.getTrialDialogType());
            assertTrue(trial.shouldShowTrialDialog());
        }
        assertFalse(trial.isUnlockAvailable());
        // counted in the preferences: a new interactor sees the same count
        assertFalse(new TrialInteractorImpl(new TrialPreferencesImpl(RuntimeEnvironment.getApplication())).isUnlockAvailable());
    }
}
