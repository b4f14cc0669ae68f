package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import toothpick.Toothpick;
import toothpick.config.Module;

/** Sharing a note hands its text, and its first three words as the subject, to the system chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTextTest {
    @After
    public void tearDown() {
        Toothpick.reset();
    }

    @Test
    public void shareHandsTheTextToTheChooser() {
        Application app = RuntimeEnvironment.getApplication();
        Toothpick.openScope("ROOT_SCOPE").installModules(new Module() {{
            bind(CommonPreferences.class).toInstance(new SharedCommonPreferences(app));
        }});
        TextSharerKt.shareText("one two three four", app);

        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("one two three", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("one two three four " + app.getString(R.string.shared_text_signature_part), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
