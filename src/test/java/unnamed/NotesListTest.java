package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.mitavik.mobile.textgrabber.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import ru.terrakok.cicerone.Cicerone;
import toothpick.Toothpick;
import toothpick.config.Module;

/** The notes list shows the saved notes; the checked ones are deleted from the database and the list reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotesListTest {
    @After
    public void tearDown() {
        Toothpick.reset();
        App.appContext = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) ->
                method.getReturnType().isInstance(answer) ? answer : null);
    }

    private static Set<String> texts(List<?> notes) {
        Set<String> texts = new HashSet<>();
        for (Object note : notes) {
            texts.add(((LanguageSelection) note).getText().toString());
        }
        return texts;
    }

    @Test
    public void savedNotesAreListedAndTheCheckedOneIsDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        App.appContext = context;
        AnalyticsInteractor analytics = answering(AnalyticsInteractor.class, null);
        Toothpick.openScope("ROOT_SCOPE").installModules(new Module() {{
            bind(AnalyticsInteractor.class).toInstance(analytics);
            bind(CommonPreferences.class).toInstance(new SharedCommonPreferences(context));
            bind(LanguageOptionsPreferences.class).toInstance(new LanguageOptionsPreferences(context));
        }});
        DbAgent.init(context);
        DbAgent.getInstance().saveText(LanguageSelection.ofText("first note"));
        DbAgent.getInstance().saveText(LanguageSelection.ofText("second note"));

        SchedulerProvider schedulers = answering(SchedulerProvider.class, Schedulers.trampoline());
        AppRouter router = new AppRouter();
        Cicerone.create(router).getNavigatorHolder().setNavigator(command -> { });
        NotesListPresenter presenter = new NotesListPresenter(
                new NotesInteractor(new NoteRepository(schedulers), schedulers),
                answering(PremiumStatusProvider.class, Single.just(false)), schedulers,
                new ScreenSelector(new ReminderPreferencesStore(context), new ConsentPreferencesImpl(context),
                        new DebugPreferences(context), new EmailPreferencesStore(context)),
                router, analytics);
        // The screen's adapter registers a selection for each note it shows, as NotesAdapter.replaceItems does.
        List<List<?>> shown = new ArrayList<>();
        NotesListView view = (NotesListView) Proxy.newProxyInstance(NotesListView.class.getClassLoader(),
                new Class[]{NotesListView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "addNotesToView":
                            List<?> notes = (List<?>) args[0];
                            shown.add(notes);
                            for (Object note : notes) {
                                presenter.addItem(new NotesAdapter.NoteSelectionItem(false, -1, false,
                                        ((LanguageSelection) note).getId()), notes.size());
                            }
                            return null;
                        default:
                            return null;
                    }
                });

        presenter.attachView(view);
        presenter.subscribeToChanges();

        List<?> listed = shown.get(shown.size() - 1);
        assertEquals(new HashSet<>(Arrays.asList("first note", "second note")), texts(listed));

        LanguageSelection checked = (LanguageSelection) listed.get(0);
        presenter.onItemChecked(0, checked.getId(), true, -1);
        presenter.removeSelected();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        assertEquals(1, cursor.getCount());
        cursor.close();
        List<?> reloaded = shown.get(shown.size() - 1);
        assertEquals(1, reloaded.size());
        assertEquals(false, texts(reloaded).contains(checked.getText().toString()));
    }
}
