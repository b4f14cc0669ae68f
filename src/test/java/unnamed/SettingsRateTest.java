package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import toothpick.Toothpick;

/** The settings screen keeps a changed switch for its next opening; the rate dialog's answers open the store page and the support mail. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRateTest {
    @After
    public void tearDown() {
        // The screens built here aren't paused: let go of the navigator the last one attached.
        App.Companion.getNavigatorHolder().removeNavigator();
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static ActivityController<NotesActivity> openNotes() {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class, "com.mitavik.mobile.textgrabber.full.provider");
        // The screen before it, paused, has let go of the app's navigator.
        App.Companion.getNavigatorHolder().removeNavigator();
        ActivityController<NotesActivity> notes = Robolectric.buildActivity(NotesActivity.class).setup();
        idle();
        return notes;
    }

    /** The offline-camera row (type 1) of the settings list, opened through the router as the drawer does. */
    private static View offlineRow(NotesActivity notes) {
        App.Companion.getRouter().openScreen("settings_screen");
        idle();
        SettingsFragment2 settings = (SettingsFragment2) notes.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        RecyclerView list = settings.getView().findViewById(R.id.recyclerRV);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void aSwitchChangedInTheSettingsScreenIsKeptAfterReopening() {
        ActivityController<NotesActivity> first = openNotes();
        View row = offlineRow(first.get());
        assertFalse(((SwitchCompat) row.findViewById(R.id.switchedS)).isChecked());
        row.findViewById(R.id.mainRL).performClick();
        first.pause().stop().destroy();

        ActivityController<NotesActivity> second = openNotes();
        assertTrue(((SwitchCompat) offlineRow(second.get()).findViewById(R.id.switchedS)).isChecked());
    }

    private static Intent answerRateDialog(NotesActivity notes, int button) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the screens started on the way
        }
        App.Companion.getRouter().replaceWithData("rate_dialog_screen", "Sandwich");
        notes.getSupportFragmentManager().executePendingTransactions();
        RateDialogFragment rate = (RateDialogFragment) notes.getSupportFragmentManager()
                .findFragmentByTag(RateDialogFragment.class.getSimpleName());
        ((AlertDialog) rate.getDialog()).getButton(button).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theRateDialogOpensTheStorePageOrTheSupportMail() {
        NotesActivity notes = openNotes().get();

        Intent store = answerRateDialog(notes, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + notes.getPackageName(), store.getDataString());

        Intent chooser = answerRateDialog(notes, DialogInterface.BUTTON_NEGATIVE);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + notes.getString(R.string.email_support_team), mail.getData().toString().split("\\?")[0]);
    }
}
