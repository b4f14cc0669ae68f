package unnamed;

public final class AppRouter extends Router {
    public final void popToRoot() {
        this.navigateTo((Screen)(new RootScreen()));
    }

    public static void showWithDataDefault(AppRouter router, String screen, Object data, int mask, Object unused) {
        if ((mask & 2) != 0) {
            data = null;
        }

        router.showWithData(screen, data);
    }

    public final void goToSettings() {
        this.navigateTo((Screen)(new SettingsScreen()));
    }

    public final void goToHome() {
        this.navigateTo((Screen)(new HomeScreen()));
    }

    public final void goToSearch() {
        this.navigateTo((Screen)(new SearchScreen()));
    }

    public final void goToHistory() {
        this.navigateTo((Screen)(new HistoryScreen()));
    }

    public final void goBack() {
        this.navigateTo((Screen)(new BackScreen()));
    }

    public final void openScreen(String screen) {
        Preconditions.checkNotNullParameter(screen, "screen");
        this.navigateTo((Screen)(new OpenScreen(screen)));
    }

    public final void replaceScreen(String screen) {
        Preconditions.checkNotNullParameter(screen, "screen");
        this.navigateTo((Screen)(new ReplaceScreen(screen)));
    }

    public final void showText(String text) {
        Preconditions.checkNotNullParameter(text, "text");
        this.navigateTo((Screen)(new ShowTextScreen(text)));
    }

    public final void showWithData(String screen, Object data) {
        Preconditions.checkNotNullParameter(screen, "screen");
        this.navigateTo((Screen)(new ShowWithDataScreen(screen, data)));
    }

    public final void replaceWithData(String screen, Object data) {
        Preconditions.checkNotNullParameter(screen, "screen");
        this.navigateTo((Screen)(new ReplaceWithDataScreen(screen, data)));
    }

    public static final class ShowTextScreen implements Screen {
        private final String text;

        public final String getText() {
            return this.text;
        }

        public ShowTextScreen(String text) {
            Preconditions.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    public static final class ShowWithDataScreen implements Screen {
        private final Object data;
        private final String screenKey;

        public final Object getData() {
            return this.data;
        }

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ShowWithDataScreen(String screenKey, Object data) {
            Preconditions.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
            this.data = data;
        }
    }

    public static final class ReplaceWithDataScreen implements Screen {
        private final Object data;
        private final String screenKey;

        public final Object getData() {
            return this.data;
        }

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ReplaceWithDataScreen(String screenKey, Object data) {
            Preconditions.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
            this.data = data;
        }
    }

    public static final class ReplaceScreen implements Screen {
        private final String screenKey;

        public final String getScreenKey() {
            return this.screenKey;
        }

        public ReplaceScreen(String screenKey) {
            Preconditions.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
        }
    }

    public static final class OpenScreen implements Screen {
        private final String screenKey;

        public final String getScreenKey() {
            return this.screenKey;
        }

        public OpenScreen(String screenKey) {
            Preconditions.checkNotNullParameter(screenKey, "screenKey");
            this.screenKey = screenKey;
        }
    }

    public static final class SearchScreen implements Screen {
    }

    public static final class HistoryScreen implements Screen {
    }

    public static final class HomeScreen implements Screen {
    }

    public static final class SettingsScreen implements Screen {
    }

    public static final class RootScreen implements Screen {
    }
}
