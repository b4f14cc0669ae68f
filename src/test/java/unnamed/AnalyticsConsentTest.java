package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Log;

import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


/** Analytics events reach the Firebase tracker only when the consent screen's analytics box was checked. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConsentTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    /** Agrees on the consent screen, analytics checked or not, taps the notes list's new-note button; counts the events. */
    private static int newNoteEventsAfterConsent(boolean analytics) throws InterruptedException {
        Logger.setEnabled(true);
        GdprNewUserActivity consent = Robolectric.buildActivity(GdprNewUserActivity.class).setup().get();
        assertFalse(consent.findViewById(R.id.agreeAndContinueButton).isEnabled());
        consent.findViewById(R.id.eulaAndPrivacyPolicyCheckbox).performClick();
        if (analytics) {
            consent.findViewById(R.id.analyticsCheckbox).performClick();
        }
        consent.findViewById(R.id.agreeAndContinueButton).performClick();

        NotesActivity notes = AppSteps.openNotes();
        notes.getListFragment().getView().findViewById(R.id.newNoteFAB).performClick();
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.type == Log.INFO && item.msg.equals("Event notes_add")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void onlyWithAnalyticsConsentTheEventReachesTheTracker() throws InterruptedException {
        assertEquals(0, newNoteEventsAfterConsent(false));
        assertEquals(1, newNoteEventsAfterConsent(true));
    }
}
