package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import toothpick.Toothpick;

/** Notes change through their screens: two checked notes merge into one, an edit of the text is kept. */
@RunWith(RobolectricTestRunner.class)
public class NoteChangesTest {
    @After
    public void tearDown() {
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static List<String> savedTexts() {
        List<String> texts = new ArrayList<>();
        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndexOrThrow("txt")));
        }
        cursor.close();
        return texts;
    }

    private static List<NoteOriginalFragment> originalCards(NoteFragment screen) {
        List<NoteOriginalFragment> cards = new ArrayList<>();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof NoteOriginalFragment && card.getView() != null) {
                cards.add((NoteOriginalFragment) card);
            }
        }
        return cards;
    }

    private static List<String> originalTexts(NoteFragment screen) {
        List<String> texts = new ArrayList<>();
        for (NoteOriginalFragment card : originalCards(screen)) {
            texts.add(((EditText) card.getView().findViewById(R.id.originalTextAET)).getText().toString());
        }
        return texts;
    }

    @Test
    public void twoCheckedNotesMergeIntoOne() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        long first = AppSteps.saveNote("first note");
        long second = AppSteps.saveNote("second note");

        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        NotesListFragment list = (NotesListFragment) activity.getListFragment();
        assertNotNull(list);
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 2, 100);
        // Each row's check box reports its note to the list's presenter.
        List<Long> order = new ArrayList<>();
        for (int position = 0; position < 2; position++) {
            long id = ((LanguageSelection) list.adapter.getItems().get(position)).getId();
            list.presenter.onItemChecked(position, id, true, -1);
            order.add(id);
        }
        // The merge confirmation dialog answers yes.
        list.onPositiveClick(2);
        AppSteps.waitFor(() -> savedTexts().size() == 1, 100);

        String separator = System.lineSeparator() + System.lineSeparator();
        String expected = order.get(0) == first ? "first note" + separator + "second note" : "second note" + separator + "first note";
        assertEquals(Arrays.asList(expected), savedTexts());
        AppSteps.waitFor(() -> list.adapter.getItemCount() == 1, 100);
        assertEquals(1, list.adapter.getItemCount());
    }

    @Test
    public void editedTextIsKeptAfterReopening() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        AppSteps.saveNote("Grabbed text");

        ActivityController<NoteWrapperActivity> opened = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup();
        NoteFragment screen = (NoteFragment) opened.get().findCurrentFragment();
        AppSteps.waitFor(() -> originalTexts(screen).contains("Grabbed text"), 100);
        NoteOriginalFragment card = originalCards(screen).get(0);
        ((EditText) card.getView().findViewById(R.id.originalTextAET)).setText("Edited text");
        card.getView().findViewById(R.id.applyEditOriginal).performClick();
        AppSteps.waitFor(() -> savedTexts().contains("Edited text"), 100);
        opened.pause().stop().destroy();

        NoteWrapperActivity reopened = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        NoteFragment again = (NoteFragment) reopened.findCurrentFragment();
        AppSteps.waitFor(() -> originalTexts(again).contains("Edited text"), 100);
        assertEquals(Arrays.asList("Edited text", "Edited text"), originalTexts(again));
    }
}
