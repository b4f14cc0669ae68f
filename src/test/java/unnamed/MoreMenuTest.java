/*
 * Opens the notes screen, picks the More row in the drawer, and taps menu rows by adapter
 * position, checking the intent each tap starts through Robolectric's record of started
 * activities. The clicked helper drains older entries, taps, waits, then returns the next recorded
 * intent, so each check sees only what that tap started. Mail and share rows wrap their intent, so
 * the tests read the inner one from EXTRA_INTENT. The second test opens the About screen at
 * position 5 and checks its links and the legal dialog's web page.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The More menu's rows open the support mail, the intro, sharing, the social pages, other apps (in the browser when no store app is there) and the About screen, whose links open the legal texts. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    /**
     * Returns null when the tap started no activity, as with the row that swaps in the About
     * screen.
     */
    private static Intent clicked(View view) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Without this drain, an intent started earlier by the screens would be returned instead
        // of the one this tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the screens started on the way
        }
        view.performClick();
        // A short wait follows the tap before the started intent is read.
        AppSteps.waitFor(() -> false, 3);
        return shadowOf(app).getNextStartedActivity();
    }

    private static RecyclerView moreMenu(NotesActivity notes) throws InterruptedException {
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_more);
        Fragment more = notes.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        // Laid out so the rows have view holders; findViewHolderForAdapterPosition gives null for
        // a row that is not laid out.
        return AppSteps.laidOut((RecyclerView) more.getView().findViewById(R.id.recyclerRV));
    }

    private static View row(RecyclerView list, int position) {
        // Works only for laid-out positions, which is why off-screen rows are scrolled to and laid
        // out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRowsOpenTheirMailPagesAndScreens() throws Exception {
        NotesActivity notes = AppSteps.openNotes();
        RecyclerView list = moreMenu(notes);

        Intent mail = clicked(row(list, 0)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:" + notes.getString(R.string.email_support_team)));
        assertArrayEquals(new String[] {notes.getString(R.string.email_support_team)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Support request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must hold the Android version line followed by the device name line from
        // DeviceHelper.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n" + DeviceHelper.getAndroidVersion() + "\nDevice " + DeviceHelper.getDeviceName()));
        assertEquals(IntroActivity.class.getName(), clicked(row(list, 1)).getComponent().getClassName());
        Intent share = clicked(row(list, 2)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I turn text in pictures into notes and translate it with Text recognition and translation.", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(notes.getString(R.string.url_twitter), clicked(row(list, 3)).getDataString());
        assertEquals(notes.getString(R.string.url_facebook), clicked(row(list, 4)).getDataString());
        // the last row lists other apps; the first after its header opens its store page
        list.scrollToPosition(6);
        // Position 6 may lie below the visible rows, so the list is scrolled and laid out again
        // before its holder is read; that row holds its own nested list.
        RecyclerView apps = (RecyclerView) row(AppSteps.laidOut(list), 6).findViewById(R.id.recycler);
        // Position 0 of the nested list is its header, so 1 is the first app.
        apps.scrollToPosition(1);
        AppSteps.laidOut(apps);
        assertEquals("market://details?id=com.example.mobile.bcr.lite", clicked(row(apps, 1)).getDataString());
        // with no store app, only a browser, the store page opens at its web address
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(notes.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(notes.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Same app id as the store link, now at the store's https address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mobile.bcr.lite", clicked(row(apps, 1)).getDataString());

        // Position 5 puts the About screen into the container rather than starting an activity.
        clicked(row(list, 5));
        assertTrue(notes.getSupportFragmentManager().findFragmentById(R.id.containerFL) instanceof AboutFragment);
    }

    @Test
    public void theAboutScreenOpensTheLegalTextsAndTheLicenceAndPrivacyPages() throws InterruptedException {
        NotesActivity notes = AppSteps.openNotes();
        clicked(row(moreMenu(notes), 5));
        View about = notes.getSupportFragmentManager().findFragmentById(R.id.containerFL).getView();

        assertEquals(notes.getString(R.string.eula_url), clicked(about.findViewById(R.id.licenseAgreementTV)).getDataString());
        assertEquals(notes.getString(R.string.gdpr_information_url), clicked(about.findViewById(R.id.privacyPolicyTV)).getDataString());
        // Only checks that a version is shown, whatever its value.
        assertTrue(((TextView) about.findViewById(R.id.versionTV)).getText().length() > 0);

        clicked(about.findViewById(R.id.legalInfoTV));
        DialogFragment legal = (DialogFragment) notes.getSupportFragmentManager().findFragmentByTag("LegalInformationDialog");
        // The dialog's decor view is laid out so the close button has a position and size to
        // check.
        WebView page = AppSteps.laidOut(legal.getDialog().getWindow().getDecorView()).findViewById(R.id.legalInfoWebView);
        assertEquals("https://www.example.com/legal", shadowOf(page).getLastLoadedUrl());
        // the page has its room above the close button, which keeps its height on a phone's screen (Robolectric's WebView reports no size of its own)
        assertTrue(legal.getDialog().findViewById(R.id.legalInfoCloseButton).getTop() > 0);
        assertTrue(legal.getDialog().findViewById(R.id.legalInfoCloseButton).getHeight() >= legal.getDialog().findViewById(R.id.legalInfoCloseButton).getMinimumHeight());
        legal.getDialog().findViewById(R.id.legalInfoCloseButton).performClick();
        // Runs the dismissal's pending transaction at once, so the fragment is gone before the
        // check.
        notes.getSupportFragmentManager().executePendingTransactions();
        assertNull(notes.getSupportFragmentManager().findFragmentByTag("LegalInformationDialog"));
    }
}
