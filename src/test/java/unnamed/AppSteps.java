package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxPluginsUnlock;

import toothpick.Toothpick;
import translateserver.TranslateServer;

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
        showPreviewFrame((TextureView) ((AutoFitTextureView) camera.findViewById(R.id.cameraPreview)).getChildAt(0));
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

    /** The surface and its frames come from the display hardware, which Robolectric has not: hand them in. */
    public static void showPreviewFrame(TextureView texture) {
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        texture.getSurfaceTextureListener().onSurfaceTextureUpdated(surface);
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
        pressTranslate((NoteFragment) activity.findCurrentFragment());
        return activity;
    }

    /** Presses the note screen's translate button, with the online translator pointed at a server on this machine. */
    public static void pressTranslate(NoteFragment screen) throws InterruptedException {
        TranslateServer server;
        try {
            server = new TranslateServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            pressTranslate(screen, server.url());
        } finally {
            server.stop();
        }
    }

    /** Presses the note screen's translate button, with the online translator pointed at the given address. */
    public static void pressTranslate(NoteFragment screen, String url) throws InterruptedException {
        useTranslateServer(url);
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof TranslateNoteFragment) {
                card.getView().findViewById(R.id.translateBtn).performClick();
                break;
            }
        }
        waitFor(() -> false, 100);
    }

    /** The notes screen, opened after the screen before it (paused) let go of the app's navigator. */
    public static NotesActivity openNotes() throws InterruptedException {
        return openNotes(null);
    }

    /** The notes screen, opened by the intent that the screen before it started (or a plain one when null). */
    public static NotesActivity openNotes(Intent opened) throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class, "com.mitavik.mobile.textgrabber.full.provider");
        App.Companion.getNavigatorHolder().removeNavigator();
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, opened).setup().get();
        waitFor(() -> false, 3);
        return notes;
    }

    /**
     * After a test that started App: lets go of the navigator the last screen attached (the screens built here
     * aren't paused), unlocks RxJava's plugins that App.onCreate locked, and resets Toothpick.
     */
    public static void releaseApp() {
        App.Companion.getNavigatorHolder().removeNavigator();
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    /** Lays a view out on a phone-sized screen, as a frame draws it, so that lists make their rows. */
    public static <T extends View> T laidOut(T view) {
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return view;
    }

    /** Whether a view of a screen that laidOut laid out shows whole on that screen. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels
                && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Clicks the row of the notes screen's left drawer that carries the given menu item id, and runs what it starts. */
    public static void pickDrawerRow(NotesActivity notes, int itemId) throws InterruptedException {
        ViewGroup rows = (ViewGroup) ((ViewGroup) laidOut(notes.getWindow().getDecorView()).findViewById(R.id.navigationView)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof NavigationMenuItemView && ((NavigationMenuItemView) row).getItemData().getItemId() == itemId) {
                row.performClick();
            }
        }
        waitFor(() -> false, 3);
        notes.getSupportFragmentManager().executePendingTransactions();
    }
}
