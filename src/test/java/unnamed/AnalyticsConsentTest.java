/*
 * Checks that analytics events get past the consent gate by counting log lines rather than calling
 * a tracker. Once logging is on, newNoteEvents taps the notes list's new-note button and counts
 * the INFO entries "Event notes_add" under the tag "FirebaseAnalytics" in Robolectric's ShadowLog.
 * agree fills in the consent screen, with or without the analytics box, and AppSteps.openNotes
 * then builds the list. The second test plants the reminder's stored dates so that the list shows
 * the analytics dialog itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.TextView;

import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


/** Analytics events reach the Firebase tracker only when the consent screen's analytics box, or the reminder that asks again, was accepted. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsConsentTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    /** Agrees on the consent screen, analytics checked or not. */
    private static void agree(boolean analytics) {
        // newNoteEvents reads events back from the log, so logging must be on before any event can
        // fire.
        Logger.setEnabled(true);
        GdprNewUserActivity consent = Robolectric.buildActivity(GdprNewUserActivity.class).setup().get();
        assertFalse(consent.findViewById(R.id.agreeAndContinueButton).isEnabled());
        consent.findViewById(R.id.eulaAndPrivacyPolicyCheckbox).performClick();
        if (analytics) {
            consent.findViewById(R.id.analyticsCheckbox).performClick();
        }
        consent.findViewById(R.id.agreeAndContinueButton).performClick();
    }

    /** Taps the notes list's new-note button; counts the events that reached the tracker so far. */
    private static int newNoteEvents(NotesActivity notes) {
        notes.getListFragment().getView().findViewById(R.id.newNoteFAB).performClick();
        // The count covers the whole test's log, not just this tap. In the first test the second
        // call sees both taps, so a result of 1 there also proves the first tap, made without
        // consent, logged nothing.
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
        agree(false);
        assertEquals(0, newNoteEvents(AppSteps.openNotes()));
        // The consent screen is built and agreed to a second time in the same test, now with the
        // analytics box checked.
        agree(true);
        assertEquals(1, newNoteEvents(AppSteps.openNotes()));
    }

    @Test
    public void twoWeeksAfterTheMailTheNotesListAsksForAnalyticsAgainAndTheAcceptLetsEventsThrough() throws InterruptedException {
        agree(false);
        // The rating was asked and the e-mail offered 15 days ago.
        String fifteenDaysAgo = String.valueOf(System.currentTimeMillis() - 15 * 86_400_000L);
        // commit() writes synchronously, so the values are stored before the notes screen reads
        // them; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("reminder_preferences", 0).edit()
                .putBoolean("has_key_used", true).putString("email_shown_key", fifteenDaysAgo)
                .putString("last_shown_key", fifteenDaysAgo).commit();

        NotesActivity notes = AppSteps.openNotes();
        // The dialog's fragment transaction is only queued at this point; executing it lets
        // findFragmentByTag find the dialog.
        notes.getSupportFragmentManager().executePendingTransactions();
        DialogFragment reminder = (DialogFragment) notes.getSupportFragmentManager().findFragmentByTag("GdprDialog");
        assertEquals(notes.getString(R.string.gdpr_dialog_permit_analytics_title),
                ((TextView) reminder.getDialog().findViewById(R.id.gdprDialogTitleTV)).getText().toString());
        // the reminder's window fits a phone's screen
        assertTrue(AppSteps.onScreen(reminder.getDialog().getWindow().getDecorView()));
        reminder.getDialog().findViewById(R.id.acceptButton).performClick();
        // One event: the accept in the reminder lets the first tap's event through, where
        // agree(false) had blocked it.
        assertEquals(1, newNoteEvents(notes));
    }
}
