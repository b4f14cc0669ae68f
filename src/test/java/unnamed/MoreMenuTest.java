package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.Command;
import toothpick.Toothpick;
import toothpick.config.Module;

/** Each entry of the More menu sends the router the command of its screen, link or intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreMenuTest {
    @After
    public void tearDown() {
        Toothpick.reset();
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) ->
                method.getReturnType().isInstance(answer) ? answer : null);
    }

    @Test
    public void everyEntryRoutesToItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Toothpick.openScope("ROOT_SCOPE").installModules(new Module() {{
            bind(AnalyticsInteractor.class).toInstance(answering(AnalyticsInteractor.class, null));
            bind(PromocodeInteractor.class).toInstance(answering(PromocodeInteractor.class, Single.just(false)));
            bind(SchedulerProvider.class).toInstance(answering(SchedulerProvider.class, Schedulers.trampoline()));
        }});
        AppRouter router = new AppRouter();
        List<Command> commands = new ArrayList<>();
        Cicerone.create(router).getNavigatorHolder().setNavigator(commands::add);

        List<MenuItem> items = MoreMenuFactory.create(app, router);
        for (MenuItem item : items) {
            item.getClickListener().onClick(null);
        }
        items.get(5).getLongClickListener().onLongClick(null);

        assertEquals(AppRouter.HomeScreen.class, commands.get(0).getClass());
        assertEquals("intro_screen", ((AppRouter.ShowWithDataScreen) commands.get(1)).getScreenKey());
        assertEquals(AppRouter.HistoryScreen.class, commands.get(2).getClass());
        assertEquals("follow_us_twitter_screen", ((AppRouter.ReplaceScreen) commands.get(3)).getScreenKey());
        assertEquals("find_us_in_facebook_screen", ((AppRouter.ReplaceScreen) commands.get(4)).getScreenKey());
        assertEquals("about_screen", ((AppRouter.OpenScreen) commands.get(5)).getScreenKey());
        assertEquals("promocode_dialog_screen", ((AppRouter.ReplaceWithDataScreen) commands.get(6)).getScreenKey());
        assertEquals(7, commands.size());
    }
}
