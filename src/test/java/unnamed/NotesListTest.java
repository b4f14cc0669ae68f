package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The notes list in its edit mode: the checked rows are deleted (and undone), or merged into one note once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
    private NotesActivity activity;
    private NotesListFragment list;
    private Toolbar toolbar;

    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    /** The notes screen with two saved notes, switched to its edit mode from the toolbar. */
    private void editTwoNotes() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        AppSteps.saveNote("first note");
        AppSteps.saveNote("second note");
        activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        list = (NotesListFragment) activity.getListFragment();
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 2, 100);
        toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Notes", toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Edit"), titles(toolbar.getMenu()));
        toolbar.getMenu().performIdentifierAction(R.id.notesPrimaryAction, 0);
        AppSteps.waitFor(() -> false, 5);
        assertEquals(Arrays.asList("Select all", "Delete", "Merge"), titles(toolbar.getMenu()));
        assertFalse(toolbar.getMenu().findItem(R.id.delete).isEnabled());
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** Taps the row at the given position, which checks it in edit mode; returns its text. */
    private String check(int position) throws InterruptedException {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerRV);
        rows.getChildAt(position).performClick();
        AppSteps.waitFor(() -> false, 5);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.originalTextAET)).getText().toString();
    }

    @Test
    public void theCheckedNoteIsDeletedFromTheEditMenu() throws InterruptedException {
        editTwoNotes();
        String checked = check(0);
        assertTrue(toolbar.getMenu().findItem(R.id.delete).isEnabled());
        assertFalse(toolbar.getMenu().findItem(R.id.merge).isEnabled());

        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        // The list reloads, then leaves its edit mode and offers to undo.
        AppSteps.waitFor(() -> toolbar.getMenu().findItem(R.id.delete) == null, 100);

        List<String> left = NoteScreenTest.savedTexts();
        assertEquals(1, left.size());
        assertFalse(left.contains(checked));
        assertEquals(1, list.adapter.getItemCount());

        // The snackbar counts the removed note; its undo brings it back.
        assertEquals("Notes removed: 1", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 2, 100);
        assertTrue(NoteScreenTest.savedTexts().contains(checked));

        // With one row checked, "select all" adds the others, and all of them go.
        toolbar.getMenu().performIdentifierAction(R.id.notesPrimaryAction, 0);
        AppSteps.waitFor(() -> false, 5);
        check(0);
        toolbar.getMenu().performIdentifierAction(R.id.checkNotes, 0);
        AppSteps.waitFor(() -> false, 5);
        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 1 && NoteScreenTest.savedTexts().isEmpty(), 100);
        assertEquals(0, NoteScreenTest.savedTexts().size());

        // With no note left, the list says so, right under the toolbar.
        View empty = ((RecyclerView) AppSteps.laidOut(activity.getWindow().getDecorView()).findViewById(R.id.recyclerRV)).getChildAt(0);
        assertEquals("No notes yet", ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());
        int[] emptyAt = new int[2];
        int[] toolbarAt = new int[2];
        empty.getLocationInWindow(emptyAt);
        toolbar.getLocationInWindow(toolbarAt);
        assertEquals(toolbarAt[1] + toolbar.getHeight(), emptyAt[1]);
    }

    @Test
    public void twoCheckedNotesMergeIntoOneOnceConfirmed() throws InterruptedException {
        editTwoNotes();
        // Back leaves the edit mode, and a long press on a row enters it again.
        activity.onBackPressed();
        AppSteps.waitFor(() -> false, 5);
        assertEquals(null, toolbar.getMenu().findItem(R.id.delete));
        assertFalse(activity.isFinishing());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerRV);
        rows.getChildAt(0).performLongClick();
        AppSteps.waitFor(() -> false, 5);
        assertFalse(toolbar.getMenu().findItem(R.id.delete).isEnabled());
        String first = check(0);
        String second = check(1);
        assertTrue(toolbar.getMenu().findItem(R.id.merge).isEnabled());

        toolbar.getMenu().performIdentifierAction(R.id.merge, 0);
        AppSteps.waitFor(() -> false, 5);
        AlertDialog confirm = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog();
        assertEquals("The selected notes will be merged into one note.", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Merge", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.waitFor(() -> NoteScreenTest.savedTexts().size() == 1, 100);

        String separator = System.lineSeparator() + System.lineSeparator();
        assertEquals(Arrays.asList(first + separator + second), NoteScreenTest.savedTexts());
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 1, 100);
        assertEquals(1, list.adapter.getItemCount());
    }
}
