package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSendSchedulerTest {

    @Test
    public void pushTagsAreDueWhenTheAppComesToTheForegroundAndWhenItsUiIsHidden() {
        Application application = RuntimeEnvironment.getApplication();
        SendScheduler scheduler = new zt(application);
        int[] sends = {0};
        scheduler.addListener(() -> sends[0]++);

        Robolectric.buildActivity(Activity.class).create().start().resume();
        assertEquals(1, sends[0]);
        Robolectric.buildActivity(Activity.class).create().start().resume();
        assertEquals(1, sends[0]);

        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(2, sends[0]);
        Robolectric.buildActivity(Activity.class).create().start().resume();
        assertEquals(3, sends[0]);
    }
}
