package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.camera.ShadowCameraDevice;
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
import java.util.Arrays;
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

    /** Waits for the screen that the program starts next and gives its intent. */
    public static Intent nextScreen() throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 60000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /** The dialog that the screen shows under the given tag, once it is up. */
    public static DialogFragment dialog(FragmentActivity host, String tag) throws InterruptedException {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null, 600);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The dialog's list, laid out tall enough for every row. */
    public static RecyclerView list(DialogFragment dialog, int listId) {
        RecyclerView list = dialog.getDialog().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 8000);
        return list;
    }

    /** The list's row whose view of the given id says the text. */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && label.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A touch of the given action at the point, in a gesture that began at downTime. */
    public static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put on the view at the point and lifted there. */
    public static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        touch(view, MotionEvent.ACTION_UP, x, y, down);
    }

    /** Presses the keyboard's action key, which the keyboard shows in place of a new line only where the field asks for it. */
    public static void pressKeyboardAction(EditText field) {
        EditorInfo keyboard = new EditorInfo();
        InputConnection input = field.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        input.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** Spends the trial's free unlocks. */
    public static TrialInteractor spendTrial() {
        TrialInteractor trial = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        while (trial.isUnlockAvailable()) {
            trial.unlock();
        }
        return trial;
    }

    /** The note that the note store holds last. */
    public static LanguageSelection lastNote() throws InterruptedException {
        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        List<LanguageSelection> saved = new ArrayList<>();
        notes.requestSingleNoteId().flatMap(notes::requestNote).subscribe(note -> saved.add(note));
        waitFor(() -> !saved.isEmpty(), 500);
        return saved.get(0);
    }

    /** Saves a note of the given text, to be translated into English, and gives its id. */
    public static long saveNote(String text) throws InterruptedException {
        NoteInteractor notes = Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor.class);
        LanguageSelection note = LanguageSelection.ofText(text);
        note.setLanguagePair(new LanguageSelection.LanguagePair(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.ENGLISH));
        List<Long> ids = new ArrayList<>();
        notes.duplicateNote(note).subscribe(id -> ids.add(id));
        waitFor(() -> !ids.isEmpty(), 500);
        return ids.get(0);
    }

    /** The camera screen with its preview surface up, ready in photo mode (the recognition languages show). */
    public static CameraActivity readyCamera() throws InterruptedException {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        showPreviewFrame((TextureView) ((AutoFitTextureView) camera.findViewById(R.id.cameraPreview)).getChildAt(0));
        View languages = camera.findViewById(R.id.photoLanguagesButton);
        for (int i = 0; i < 1000 && languages.getVisibility() != View.VISIBLE; i++) {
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

    /** The single-note screen, which shows the last saved note. */
    public static NoteFragment noteScreen() {
        App.Companion.getNavigatorHolder().removeNavigator();
        return (NoteFragment) Robolectric.buildActivity(NoteWrapperActivity.class,
                NoteWrapperActivity.Companion.newEmptyIntent(RuntimeEnvironment.getApplication(), true)).setup().get().findCurrentFragment();
    }

    /** Saves a note and opens it on the single-note screen. */
    public static NoteFragment openSavedNote(String text) throws InterruptedException {
        saveNote(text);
        NoteFragment screen = noteScreen();
        assertBothCardsShow(text, screen);
        return screen;
    }

    private static List<String> originalTexts(NoteFragment screen) {
        List<String> texts = new ArrayList<>();
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (card instanceof NoteOriginalFragment && card.getView() != null) {
                texts.add(((EditText) card.getView().findViewById(R.id.originalTextAET)).getText().toString());
            }
        }
        return texts;
    }

    /** Waits until both original cards of the note screen show the text. */
    public static void assertBothCardsShow(String text, NoteFragment screen) throws InterruptedException {
        waitFor(() -> originalTexts(screen).equals(Arrays.asList(text, text)), 100);
        assertEquals(Arrays.asList(text, text), originalTexts(screen));
    }

    /** The view of the note screen's first card of the kind (its original or its translation card). */
    public static View card(NoteFragment screen, Class<? extends Fragment> kind) {
        for (Fragment card : screen.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(card) && card.getView() != null) {
                return card.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Saves a note to be translated into English, opens it on the note screen and presses its translate button. */
    public static NoteWrapperActivity translateNewNote() throws InterruptedException {
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        NoteFragment screen = openSavedNote("Locked note");
        pressTranslate(screen);
        return (NoteWrapperActivity) screen.getActivity();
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
        card(screen, TranslateNoteFragment.class).findViewById(R.id.translateBtn).performClick();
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
     * aren't paused) and of the camera's picture, unlocks RxJava's plugins that App.onCreate locked, and resets Toothpick.
     */
    public static void releaseApp() {
        App.Companion.getNavigatorHolder().removeNavigator();
        System.clearProperty(ShadowCameraDevice.PICTURE_PROPERTY);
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

    /** Clicks the row of the notes screen's left drawer that carries the given menu item id (or a sub-menu's header, its title), and runs what it starts. */
    public static void pickDrawerRow(NotesActivity notes, int itemId) throws InterruptedException {
        NavigationView drawer = laidOut(notes.getWindow().getDecorView()).findViewById(R.id.navigationView);
        ViewGroup rows = (ViewGroup) drawer.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof NavigationMenuItemView ? ((NavigationMenuItemView) row).getItemData().getItemId() == itemId
                    : row instanceof TextView && ((TextView) row).getText().toString().equals(drawer.getMenu().findItem(itemId).getTitle().toString())) {
                row.performClick();
            }
        }
        waitFor(() -> false, 3);
        notes.getSupportFragmentManager().executePendingTransactions();
    }
}
