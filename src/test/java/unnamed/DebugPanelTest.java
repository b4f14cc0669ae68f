package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Toothpick;

/**
 * The debug panel (its drawer row, under the debug section's header, shows only in a debug build, which the program
 * never is) fills the notes with 300 samples, switches the test translation server with its status, and forces the
 * reminder dialog it is set to.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    @Test
    public void thePanelSeedsNotesSwitchesTheTestServerAndForcesAReminder() throws InterruptedException {
        NotesActivity notes = AppSteps.openNotes();
        NavigationView drawer = notes.findViewById(R.id.navigationView);
        assertFalse(drawer.getMenu().findItem(R.id.debug_settings).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.left_drawer_debug_mode).isVisible());
        DebugPreferences debug = Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class);
        ReflectionHelpers.setField(debug, "debugEnabled", true);
        // what the drawer's presenter does in a debug build
        notes.showDebugMode();
        assertTrue(drawer.getMenu().findItem(R.id.debug_settings).isVisible());
        assertTrue(drawer.getMenu().findItem(R.id.left_drawer_debug_mode).isVisible());
        // the section's header selects nothing; its Debug row opens the panel
        AppSteps.pickDrawerRow(notes, R.id.debug_settings);
        assertNull(notes.getSupportFragmentManager().findFragmentByTag(DebugDialogFragment.class.getSimpleName()));
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_debug_mode);
        View panel = ((DialogFragment) notes.getSupportFragmentManager()
                .findFragmentByTag(DebugDialogFragment.class.getSimpleName())).getDialog().findViewById(R.id.generateMockButton).getRootView();

        panel.findViewById(R.id.generateMockButton).performClick();
        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        assertEquals(300, cursor.getCount());
        cursor.close();

        panel.findViewById(R.id.testTranslateServerSwitch).performClick();
        assertTrue(debug.isTestTranslateServerEnabled());
        assertEquals(notes.getString(R.string.debug_switch_on), ((TextView) panel.findViewById(R.id.translateServerStatusTV)).getText().toString());
        // the panel scrolls, so its last control comes whole into a phone's dialog
        shadowOf(Looper.getMainLooper()).idle();
        View status = panel.findViewById(R.id.translateServerStatusTV);
        status.requestRectangleOnScreen(new Rect(0, 0, status.getWidth(), status.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(status.getHeight() > 0 && status.getGlobalVisibleRect(shown) && shown.height() == status.getHeight());

        panel.findViewById(R.id.emailReminderRB).performClick();
        assertEquals("dialog_marketo_email", Toothpick.openScope("ROOT_SCOPE").getInstance(ScreenSelector.class).tryLaunch("notes_screen"));
    }
}
