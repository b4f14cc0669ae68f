package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

/**
 * From the camera screen, the rows of the notes screen's left drawer open their screens, and Back returns to the list, then leaves; the settings screen keeps a changed switch and
 * sends the premium option to the trial dialog; the rate dialog's answers open the store page and the support mail.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftDrawerTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    private static Fragment screen(NotesActivity notes) {
        return notes.getSupportFragmentManager().findFragmentById(R.id.containerFL);
    }

    private static Intent lastStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Draws the screen's frames, as the display does, until the drawer's slide ends open or closed; says whether it is open. */
    private static boolean drawerSettles(NotesActivity notes, boolean open) throws InterruptedException {
        DrawerLayout drawer = notes.findViewById(R.id.navigationDL);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            AppSteps.waitFor(() -> false, 1);
            AppSteps.laidOut(notes.getWindow().getDecorView()).draw(frame);
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void theDrawerRowsOpenTheirScreens() throws InterruptedException {
        // The camera screen's notes button opens the notes screen, whose menu button opens the drawer.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSteps.readyCamera().findViewById(R.id.openNoteListButton).performClick();
        NotesActivity notes = AppSteps.openNotes(AppSteps.nextScreen());
        assertTrue(screen(notes) instanceof NotesListFragment);
        Toolbar toolbar = notes.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawerSettles(notes, true));

        AppSteps.pickDrawerRow(notes, R.id.left_drawer_settings);
        assertFalse(drawerSettles(notes, false));
        assertTrue(screen(notes) instanceof SettingsScreenFragment);
        NavigationView drawer = notes.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.left_drawer_settings).isChecked());
        // The row of the screen that shows opens it no second time.
        Fragment settings = screen(notes);
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_settings);
        assertSame(settings, screen(notes));
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_more);
        assertTrue(screen(notes) instanceof MoreFragment);
        // Back from a screen of the drawer returns to the list, which stays the root.
        notes.onBackPressed();
        assertTrue(screen(notes) instanceof NotesListFragment);
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_store);
        assertTrue(screen(notes) instanceof StoreScreenFragment);
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_notes);
        assertTrue(screen(notes) instanceof NotesListFragment);

        lastStarted();
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_faq);
        Intent faq = lastStarted();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(notes.getString(R.string.faq_link), faq.getDataString());
        // The page opens outside the app, and the drawer still marks the list that shows.
        assertTrue(drawer.getMenu().findItem(R.id.left_drawer_notes).isChecked());

        // The debug row shows only in a debug build, which this program never is.
        assertFalse(drawer.getMenu().findItem(R.id.left_drawer_debug_mode).isVisible());

        // The notes row made the list the root again: Back leaves the screen.
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
    }

    /** The settings row (of the given type) of the settings screen that the drawer opens. */
    private static View settingsRow(NotesActivity notes, int type) throws InterruptedException {
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_settings);
        RecyclerView list = AppSteps.laidOut((RecyclerView) screen(notes).getView().findViewById(R.id.recyclerRV));
        return list.findViewHolderForAdapterPosition(type).itemView;
    }

    @Test
    public void aSwitchChangedInTheSettingsIsKeptAndThePremiumOptionAsksForTheTrial() throws InterruptedException {
        View offline = settingsRow(AppSteps.openNotes(), 1);
        assertFalse(((SwitchCompat) offline.findViewById(R.id.switchedS)).isChecked());
        offline.findViewById(R.id.mainRL).performClick();
        assertTrue(((SwitchCompat) settingsRow(AppSteps.openNotes(), 1).findViewById(R.id.switchedS)).isChecked());

        // With no premium and the trial spent, the auto-copy option stays off and the trial dialog offers premium.
        AppSteps.spendTrial();
        NotesActivity notes = AppSteps.openNotes();
        View clipboard = settingsRow(notes, 0);
        assertEquals("Copy recognised and edited text to the clipboard automatically", ((TextView) clipboard.findViewById(R.id.subtitleTV)).getText().toString());
        assertFalse(clipboard.findViewById(R.id.switchedS).isEnabled());
        clipboard.findViewById(R.id.mainRL).performClick();
        AppSteps.waitFor(() -> false, 3);
        assertNotNull(notes.getSupportFragmentManager().findFragmentByTag("TrialDialog"));
        assertFalse(Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences.class).isAutoCopyToBufferEnabled());

        // The personal-data row turns the analytics consent over.
        ConsentPreferences consent = Toothpick.openScope("ROOT_SCOPE").getInstance(ConsentPreferences.class);
        boolean analytics = consent.isAnalyticsEnabled();
        settingsRow(notes, 3).findViewById(R.id.mainRL).performClick();
        assertEquals(!analytics, consent.isAnalyticsEnabled());
    }

    private static AlertDialog rateDialog(NotesActivity notes) throws InterruptedException {
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_rate_us);
        RateDialogFragment rate = (RateDialogFragment) notes.getSupportFragmentManager()
                .findFragmentByTag(RateDialogFragment.class.getSimpleName());
        return (AlertDialog) rate.getDialog();
    }

    @Test
    public void theRateDialogOpensTheStorePageOrTheSupportMail() throws InterruptedException {
        NotesActivity notes = AppSteps.openNotes();
        lastStarted();

        rateDialog(notes).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.waitFor(() -> false, 3);
        Intent store = lastStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + notes.getPackageName(), store.getDataString());

        AlertDialog rate = rateDialog(notes);
        assertEquals("Send feedback", rate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSteps.waitFor(() -> false, 3);
        Intent mail = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + notes.getString(R.string.email_support_team), mail.getData().toString().split("\\?")[0]);
    }
}
