/*
 * These Robolectric tests drive the notes screen and the e-mail sign-up form through their
 * widgets, against a MarketoServer started in the test whose address is passed on through the
 * "marketo.url" system property. The helper send fills in the address, brings the policy box to
 * the wanted state and presses send, and signUp wraps send for a freshly built form. A test that
 * starts a server keeps it in the server field, so that tearDown can stop it, clear the property
 * and release the app. One test builds ScreenSelector directly to check which screen the notes
 * list offers after each showing, and another calls ScopeHolder.initScope again to resend an
 * address left pending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.MarketoActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;

import marketoserver.MarketoServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import toothpick.Toothpick;

/** The notes screen offers the rating once, then the e-mail form; an address signed up in it reaches the lead service; one that couldn't go out is sent at the next start. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {
    /**
     * This field is set only by tests that need a running server and stays null otherwise, which
     * is why tearDown checks for null before stopping it.
     */
    private MarketoServer server;

    @After
    public void tearDown() {
        // The property is cleared so that a later test in the same JVM does not pick up this
        // test's server address.
        System.clearProperty("marketo.url");
        if (server != null) {
            server.stop();
        }
        AppSteps.releaseApp();
    }

    /**
     * The box is toggled through performClick, and only when its state differs from
     * policyAccepted, so its click listener runs as a tap would; a box that is already checked,
     * with policyAccepted true, is left as it is.
     */
    private static void send(MarketoActivity form, String email, boolean policyAccepted) {
        ((EditText) form.findViewById(R.id.emailET)).setText(email);
        CheckBox policy = form.findViewById(R.id.acceptPolicyCB);
        if (policy.isChecked() != policyAccepted) {
            policy.performClick();
        }
        form.findViewById(R.id.sendEmailButton).performClick();
    }

    /**
     * The form is returned whether or not it finished within the wait, so callers assert
     * isFinishing themselves.
     */
    private static MarketoActivity signUp(String email) throws InterruptedException {
        MarketoActivity form = Robolectric.buildActivity(MarketoActivity.class).setup().get();
        send(form, email, true);
        AppSteps.waitFor(form::isFinishing, 250);
        return form;
    }

    @Test
    public void theNotesScreenOffersTheFormAfterTheRatingAndASignedUpAddressReachesTheLeadService() throws Exception {
        // The property has to be set before any form is built, because the form reads the server
        // address from it.
        server = new MarketoServer();
        System.setProperty("marketo.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // This store reads the pending-address flag that the form writes, and it is checked below
        // to see that sending cleared it.
        EmailPreferences pending = new EmailPreferencesStore(app);
        // The notes list's second showing offers the rating; at the next start the notes list offers the e-mail form.
        NotesActivity notes = AppSteps.openNotes();
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_settings);
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_notes);
        // The rating dialog is found by the simple name of its fragment class, used as its tag.
        assertNotNull(notes.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getSimpleName()));
        // The step of App.onCreate that counts a start.
        Toothpick.openScope("ROOT_SCOPE").getInstance(ReminderPreferences.class).incrementAppSessionCount();
        AppSteps.openNotes();
        // The form comes up as a started activity rather than a dialog, so it is read from the
        // application's list of started intents.
        Intent offered = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketoActivity.class.getName(), offered.getComponent().getClassName());

        App.Companion.getNavigatorHolder().removeNavigator();
        // The form is built from the offered intent, so it starts exactly as the notes screen
        // launched it.
        MarketoActivity form = Robolectric.buildActivity(MarketoActivity.class, offered).setup().get();
        // The spaces around the address are deliberate, because the lead asserted below must carry
        // the trimmed address.
        send(form, " reader@example.com ", true);
        // The wait covers both the activity post and the cleared pending flag, since the asserts
        // below read both of them.
        AppSteps.waitFor(() -> server.activities.size() == 1 && !pending.hasPendingEmail(), 250);

        assertTrue(form.isFinishing());
        assertEquals(1, server.leads.size());
        assertEquals("reader@example.com", server.leads.get(0).getString("email"));
        assertEquals("1", server.activities.get(0).getString("leadId"));
        assertFalse(pending.hasPendingEmail());
    }

    @Test
    @Config(application = Application.class)
    public void theRatingComesAfterTwoVisitsOfTheNotesListAndOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // Under the plain Application config there is no app scope, so the selector is given its
        // four stores directly.
        ScreenSelector selector = new ScreenSelector(new ReminderPreferencesStore(context),
                new ConsentPreferencesImpl(context), new DebugPreferences(context), new EmailPreferencesStore(context));

        // Each release is followed by a launch check: after the first nothing is offered, after
        // the second the rating is offered, and after the fourth nothing is offered again, so the
        // rating comes only once.
        selector.release();
        assertEquals("", selector.tryLaunch("notes_screen"));
        selector.release();
        assertEquals("rate_dialog_screen", selector.tryLaunch("notes_screen"));
        selector.release();
        selector.release();
        assertEquals("", selector.tryLaunch("notes_screen"));
    }

    @Test
    public void aWrongAddressOrAnUntickedPolicyIsShownAndNothingGoesOut() throws IOException, InterruptedException {
        server = new MarketoServer();
        System.setProperty("marketo.url", server.url());
        MarketoActivity form = Robolectric.buildActivity(MarketoActivity.class).setup().get();
        TextView error = form.findViewById(R.id.errorTextView);

        // "reader@" has no domain part, so the error line shows the incorrect-address message.
        send(form, "reader@", true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(form.getString(R.string.marketo_error_incorrect_email), error.getText().toString());

        // With a valid address and an unticked policy, the address error is hidden and the policy
        // hint is shown instead.
        send(form, "reader@example.com", false);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.acceptPolicyErrorHint).getVisibility());
        // the form scrolls to the policy line in its scroll container
        View line = form.findViewById(R.id.acceptPolicyCB);
        while (line != null && line.getId() != R.id.scrollContainer) line = line.getParent() instanceof View ? (View) line.getParent() : null;
        // The loop climbs through the parents and ends at null once a parent is not a View, so a
        // non-null result proves the policy box sits inside the scroll container.
        assertNotNull(line);

        // A real sleep, followed by idling the main looper for the same span, gives any background
        // send and its main-thread callback time to run before the checks that nothing went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(form.isFinishing());
        // An empty token list means no request reached the server at all.
        assertTrue(server.tokenRequests.isEmpty());
        assertFalse(new EmailPreferencesStore(form).hasPendingEmail());
    }

    @Test
    public void anAddressThatCouldNotGoOutIsSentAtTheNextStart() throws IOException, InterruptedException, JSONException {
        Application app = RuntimeEnvironment.getApplication();
        // The server is started and then stopped at once, so its URL leads nowhere and the send
        // fails.
        MarketoServer gone = new MarketoServer();
        System.setProperty("marketo.url", gone.url());
        gone.stop();
        EmailPreferences pending = new EmailPreferencesStore(app);

        // The form still finishes on a failed send, while the address is kept as pending.
        assertTrue(signUp("reader@example.com").isFinishing());
        assertTrue(pending.hasPendingEmail());

        // A new server and property have to be in place before initScope runs, because that is
        // when the pending address is resent.
        server = new MarketoServer();
        System.setProperty("marketo.url", server.url());
        // The step of App.onCreate that resends a pending address.
        ScopeHolder.initScope(app);
        AppSteps.waitFor(() -> server.leads.size() == 1 && !pending.hasPendingEmail(), 250);

        assertEquals("reader@example.com", server.leads.get(0).getString("email"));
        assertFalse(pending.hasPendingEmail());
    }
}
