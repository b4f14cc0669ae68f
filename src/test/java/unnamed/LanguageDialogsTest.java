package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import toothpick.Toothpick;

/** The language dialogs that DialogNavigator opens get their presenters and show their language lists. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogsTest {
    @After
    public void tearDown() {
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    private static RecyclerView open(AppCompatActivity host, String screen, Object data, String tag, int listId)
            throws InterruptedException {
        DialogNavigator.INSTANCE.showDialog(host, screen, data, host.getSupportFragmentManager());
        RecyclerView list = null;
        for (int i = 0; i < 50 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog != null && dialog.getDialog() != null) {
                list = dialog.getDialog().findViewById(listId);
            }
        }
        assertNotNull(screen, list);
        return list;
    }

    @Test
    public void languageDialogsListTheirLanguages() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        RecyclerView recognition = open(host, "recognize_language_dialog_screen", null,
                "OnlineLanguageDialogFragment", R.id.languagesRV);
        assertTrue(recognition.getAdapter().getItemCount() > 0);

        RecyclerView translation = open(host, "online_language_options_dialog_screen",
                new LanguageDialogArgs(1, TextGrabberLanguage.ENGLISH, "Note"),
                "SettingsDialogFragment", R.id.listRV);
        assertTrue(translation.getAdapter().getItemCount() > 0);

        RecyclerView offline = open(host, "offline_language__options_dialog_screen", null,
                "OfflineLanguageDialogFragment", R.id.rv_languages);
        assertTrue(offline.getAdapter().getItemCount() > 0);
    }
}
