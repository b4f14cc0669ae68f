package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSelectorTest {

    @Test
    public void rateDialogComesAfterTwoVisitsOfTheNotesListAndOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ScreenSelector selector = new ScreenSelector(new ReminderPreferencesStore(context),
                new ConsentPreferencesImpl(context), new DebugPreferences(context), new EmailPreferencesStore(context));

        selector.release();
        assertEquals("", selector.tryLaunch("notes_screen"));
        selector.release();
        assertEquals("rate_dialog_screen", selector.tryLaunch("notes_screen"));
        selector.release();
        selector.release();
        assertEquals("", selector.tryLaunch("notes_screen"));
    }
}
