/*
 * Extends the Cicerone router with one method per navigation action. Each method wraps its
 * arguments in a small command object and passes it to executeCommand. Screen keys and text are
 * checked for null before the command is built, but the data payload may be null. The nested
 * command classes only carry their values through getters, and the ones without arguments are told
 * apart by their type alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;

public final class AppRouter extends Router {
    public final void popToRoot() {
        // Like the other commands without arguments, RootScreen carries no data, so only its class
        // identifies it.
        this.executeCommand((Command)(new RootScreen()));
    }

    /**
     * Kotlin default-argument bridge. Bit 2 of mask means the caller left out data, so data
     * becomes null. For example, mask 2 with any data value still shows the screen with null data.
     * The last parameter is ignored.
     */
    public static void showWithData$default(AppRouter router, String screen, Object data, int mask, Object unused) {
        if ((mask & 2) != 0) {
            data = null;
        }

        router.showWithData(screen, data);
    }

    public final void goToSettings() {
        this.executeCommand((Command)(new SettingsScreen()));
    }

    public final void goToHome() {
        this.executeCommand((Command)(new HomeScreen()));
    }

    public final void goToSearch() {
        this.executeCommand((Command)(new SearchScreen()));
    }

    public final void goToHistory() {
        this.executeCommand((Command)(new HistoryScreen()));
    }

    public final void goBack() {
        // Uses Cicerone's own Back command, while every other method here uses one of the nested
        // command classes.
        this.executeCommand((Command)(new Back()));
    }

    public final void openScreen(String screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.executeCommand((Command)(new OpenScreen(screen)));
    }

    public final void replaceScreen(String screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.executeCommand((Command)(new ReplaceScreen(screen)));
    }

    public final void showText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.executeCommand((Command)(new ShowTextScreen(text)));
    }

    /**
     * data is not checked and may be null. The same reference travels with the screen key inside
     * the command.
     */
    public final void showWithData(String screen, Object data) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.executeCommand((Command)(new ShowWithDataScreen(screen, data)));
    }

    /**
     * Same payload rules as showWithData, but builds a replace command instead of a show command.
     */
    public final void replaceWithData(String screen, Object data) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.executeCommand((Command)(new ReplaceWithDataScreen(screen, data)));
    }

    /**
     * Command carrying text to show rather than a screen key. The constructor rejects null text.
     */
    public static final class ShowTextScreen implements Command {
        private final String text;

        public final String getText() {
            return this.text;
        }

        public ShowTextScreen(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    /**
     * Pairs a required screen key with an optional payload. Both are final once built.
     */
    public static final class ShowWithDataScreen implements Command {
        private final Object data;
        private final String screenKey;

        public final Object getData() {
            return this.data;
        }

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ShowWithDataScreen(String screenKey, Object data) {
            Intrinsics.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
            this.data = data;
        }
    }

    public static final class ReplaceWithDataScreen implements Command {
        private final Object data;
        private final String screenKey;

        public final Object getData() {
            return this.data;
        }

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ReplaceWithDataScreen(String screenKey, Object data) {
            Intrinsics.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
            this.data = data;
        }
    }

    public static final class ReplaceScreen implements Command {
        private final String screenKey;

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ReplaceScreen(String screenKey) {
            Intrinsics.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
        }
    }

    public static final class OpenScreen implements Command {
        private final String screenKey;

        public final String getScreenKey() {
            return this.screenKey;
        }

        public OpenScreen(String screenKey) {
            Intrinsics.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
        }
    }

    /**
     * Marker commands with no fields, distinguished only by their type.
     */
    public static final class SearchScreen implements Command {
    }

    public static final class HistoryScreen implements Command {
    }

    public static final class HomeScreen implements Command {
    }

    public static final class SettingsScreen implements Command {
    }

    public static final class RootScreen implements Command {
    }
}
