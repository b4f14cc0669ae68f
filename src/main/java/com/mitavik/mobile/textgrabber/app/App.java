/*
 * Application class that wires the app together when the process starts. onCreate stores the
 * context in a static field and prepares the dependency scopes. It then resolves services from
 * "ROOT_SCOPE" and "RTR_SDK_SCOPE" to apply stored consent, start the recognition engine, clean
 * stored pictures, migrate settings, start analytics, count the session and set logging. One
 * static Cicerone holding a Router is shared by the whole process, and Companion gives other
 * classes the context, the router and the navigator holder.
 */
package com.mitavik.mobile.textgrabber.app;

import android.app.Application;
import android.content.Context;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.BaseRouter;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.Toothpick;

import unnamed.AnalyticsInteractor;
import unnamed.AppRouter;
import unnamed.ConsentConfigurator;
import unnamed.ConsentManager;
import unnamed.ConsentPreferences;
import unnamed.Config;
import unnamed.DebugPreferences;
import unnamed.Logger;
import unnamed.PictureStorage;
import unnamed.PictureStorageCleaner;
import unnamed.ReminderPreferences;
import unnamed.RxSetup;
import unnamed.SchedulerProvider;
import unnamed.ScopeHolder;
import unnamed.ScopeInitializer;
import unnamed.SettingsMigrator;

public final class App extends Application {

    /**
     * Static entry point reached through Companion. Each method reads App's static fields, so the
     * context is only available after onCreate has stored it.
     */
    public static final class AppAccessors {

        public final Context getAppContext() {
            Context context = App.getAppContext();
            // appContext stays null until onCreate runs. In that case,
            // Intrinsics.throwUninitializedPropertyAccessException is called with the property
            // name.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            }
            return context;
        }

        private AppAccessors() {
        }

        public AppAccessors(DefaultConstructorMarker marker) {
            this();
        }

        public final AppRouter getRouter() {
            BaseRouter router = getCicerone().getRouter();
            Intrinsics.checkExpressionValueIsNotNull(router, "cicerone.router");
            // The cast holds because the static initializer creates cicerone with an AppRouter.
            return (AppRouter)router;
        }

        /**
         * Screens attach and detach their navigator through this holder. It comes from the same
         * cicerone as getRouter, which pairs the router with whatever navigator is attached.
         */
        public final NavigatorHolder getNavigatorHolder() {
            NavigatorHolder navigatorHolder = getCicerone().getNavigatorHolder();
            Intrinsics.checkExpressionValueIsNotNull(navigatorHolder, "cicerone.navigatorHolder");
            return navigatorHolder;
        }

    }

    public static final AppAccessors Companion = new AppAccessors(null);

    public static Context appContext;
    private static final Cicerone<AppRouter> cicerone;

    static {
        // Created once when the class loads, before any instance exists, so every caller shares
        // the same router and navigator holder.
        cicerone = Cicerone.create(new AppRouter());
        Intrinsics.checkExpressionValueIsNotNull(cicerone, "Cicerone.create(Router())");
    }

    private final void initRootCore() {
        ReminderPreferences preferences = (ReminderPreferences)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)ReminderPreferences.class);
        // Called once from each onCreate, so the count grows by one each time the process starts.
        preferences.incrementAppSessionCount();
    }

    private final void initRootTracking() {
        AnalyticsInteractor interactor = (AnalyticsInteractor)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)AnalyticsInteractor.class);
        interactor.identifyUser();
    }

    private final void initRtrSdk() {
        RtrEngineHolder rtrEngineHolder = (RtrEngineHolder)Toothpick.openScope("RTR_SDK_SCOPE").getInstance((Class)RtrEngineHolder.class);
        rtrEngineHolder.initializeRtrEngine();
    }

    private final void initGdpr() {
        ConsentConfigurator gdprConfigurator = (ConsentConfigurator)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)ConsentConfigurator.class);
        ConsentPreferences gdprPreferences = (ConsentPreferences)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)ConsentPreferences.class);
        ConsentManager.INSTANCE.setConfigurator(gdprConfigurator);
        ConsentManager consentManager = ConsentManager.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(gdprPreferences, "gdprPreferences");
        consentManager.applyStoredConsent(gdprPreferences);
    }

    private final void initPreferences() {
        DebugPreferences preferences = (DebugPreferences)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)DebugPreferences.class);
        // Logging is switched on or off only here, as the last step of onCreate, using the stored
        // debug setting.
        Logger.setEnabled(preferences.isDebugEnabled());
    }

    public static final Context getAppContext() {
        return appContext;
    }

    public static final Cicerone getCicerone() {
        return cicerone;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that the later steps can reach the context through getAppContext.
        appContext = (Context)this;
        RxSetup.INSTANCE.setUp();
        // Scope setup runs before every Toothpick.openScope lookup that follows in this method.
        ScopeInitializer.INSTANCE.initialize((Application)this);
        Config.enable(true);
        // Stored consent is applied before initRootTracking starts analytics later in this method.
        this.initGdpr();
        this.initRtrSdk();
        ScopeHolder.initScope((Context)this);
        Object pictureStorageInstance = Toothpick.openScope("ROOT_SCOPE").getInstance((Class)PictureStorage.class);
        Intrinsics.checkExpressionValueIsNotNull(pictureStorageInstance, "Toothpick.openScope(Scop\u2026ctureStorage::class.java)");
        PictureStorage pictureStorage = (PictureStorage)pictureStorageInstance;
        Object schedulerProviderInstance = Toothpick.openScope("ROOT_SCOPE").getInstance((Class)SchedulerProvider.class);
        Intrinsics.checkExpressionValueIsNotNull(schedulerProviderInstance, "Toothpick.openScope(Scop\u2026ulerProvider::class.java)");
        SchedulerProvider schedulerProvider = (SchedulerProvider)schedulerProviderInstance;
        PictureStorageCleaner.clean(pictureStorage, schedulerProvider);
        SettingsMigrator migrator = (SettingsMigrator)Toothpick.openScope("ROOT_SCOPE").getInstance((Class)SettingsMigrator.class);
        // Migration runs before the tracking, session-count and debug-preference steps below.
        migrator.migrateIfNeeded();
        this.initRootTracking();
        this.initRootCore();
        this.initPreferences();
    }

}
