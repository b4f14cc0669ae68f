package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Toothpick;

/**
 * The debug panel (its drawer row shows only in a debug build, which the program never is) fills the notes with 300
 * samples, switches the test translation server with its status, and forces the reminder dialog it is set to.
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
        DebugPreferences debug = Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class);
        ReflectionHelpers.setField(debug, "debugEnabled", true);
        // what the drawer's debug row does
        App.Companion.getRouter().replaceWithData("debug_dialog_screen", null);
        notes.getSupportFragmentManager().executePendingTransactions();
        View panel = ((DialogFragment) notes.getSupportFragmentManager()
                .findFragmentByTag(DebugDialogFragment.class.getSimpleName())).getDialog().findViewById(R.id.generateMockButton).getRootView();

        panel.findViewById(R.id.generateMockButton).performClick();
        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        assertEquals(300, cursor.getCount());
        cursor.close();

        panel.findViewById(R.id.testTranslateServerSwitch).performClick();
        assertTrue(debug.isTestTranslateServerEnabled());
        assertEquals(notes.getString(R.string.debug_switch_on), ((TextView) panel.findViewById(R.id.translateServerStatusTV)).getText().toString());
        // the panel scrolls, so its last control keeps its height in a phone's dialog
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.findViewById(R.id.translateServerStatusTV).getHeight() > 0);

        panel.findViewById(R.id.emailReminderRB).performClick();
        assertEquals("dialog_marketo_email", Toothpick.openScope("ROOT_SCOPE").getInstance(ScreenSelector.class).tryLaunch("notes_screen"));
    }
}
