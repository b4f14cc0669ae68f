package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.terrakok.cicerone.Cicerone;

/** On a small screen the router's show commands start the screens' activities with their data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityNavigationTest {

    @Test
    public void showCommandsStartTheirActivities() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppRouter router = new AppRouter();
        Cicerone.create(router).getNavigatorHolder().setNavigator(new ActivityScreenNavigator(activity));
        Uri image = Uri.parse("content://media/external/images/media/7");

        router.showWithData("preview_screen", image);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(image, preview.getParcelableExtra("IMAGE_URI_EXTRA"));

        router.showWithData("notes_screen", null);
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        assertNotEquals(0, notes.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            router.showWithData("preview_screen", "not an uri");
            fail("the preview screen needs an image uri");
        } catch (IllegalStateException expected) {
            assertEquals("Uri must be passed!", expected.getMessage());
        }
    }
}
