package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import toothpick.Toothpick;

/** Steps that the App-level tests share. */
public final class AppSteps {
    private AppSteps() {
    }

    /** Background work answers on the main looper: runs it, at most the given rounds, until done holds. */
    public static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Saves a note of the given text, to be translated into English, and gives its id. */
    public static long saveNote(String text) throws InterruptedException {
        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        LanguageSelection note = LanguageSelection.ofText(text);
        note.setLanguagePair(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.ENGLISH));
        List<Long> ids = new ArrayList<>();
        notes.duplicateNote(note).subscribe(id -> ids.add(id));
        waitFor(() -> !ids.isEmpty(), 100);
        return ids.get(0);
    }

    /** The camera screen with its preview surface up, ready in photo mode (the recognition languages show). */
    public static CameraActivity readyCamera() throws InterruptedException {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        TextureView texture = (TextureView) ((AutoFitTextureView) camera.findViewById(R.id.cameraPreview)).getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        texture.getSurfaceTextureListener().onSurfaceTextureUpdated(surface);
        View languages = camera.findViewById(R.id.photoLanguagesButton);
        for (int i = 0; i < 100 && languages.getVisibility() != View.VISIBLE; i++) {
            for (int j = 0; j < 10; j++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
        }
        assertEquals(View.VISIBLE, languages.getVisibility());
        return camera;
    }

    /** Taps the camera screen's real-time mode tab. */
    public static void tapRealtimeTab(CameraActivity camera) {
        TabLayout tabs = camera.findViewById(R.id.modeTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
    }

    /** The debug build's test server address points the online translator at this machine. */
    public static void useTranslateServer(String url) {
        DebugPreferences debug = Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class);
        ReflectionHelpers.setField(debug, "debugEnabled", true);
        debug.setTestTranslateServerEnabled(true);
        debug.setTestTranslateServerUrl(url);
    }

    /** Saves a note to be translated into English, opens it on the note screen and presses its translate button. */
    public static NoteWrapperActivity translateNewNote() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        saveNote("Locked note");
        App.Companion.getNavigatorHolder().removeNavigator();
        NoteWrapperActivity activity = Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        waitFor(() -> false, 50);
        NoteFragment screen = (NoteFragment) activity.findCurrentFragment();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof TranslateNoteFragment) {
                card.getView().findViewById(R.id.translateBtn).performClick();
                break;
            }
        }
        waitFor(() -> false, 50);
        return activity;
    }
}
