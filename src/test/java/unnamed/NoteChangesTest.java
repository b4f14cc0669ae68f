package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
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

/** A note changes through its screen: an edit of the text is kept. */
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
