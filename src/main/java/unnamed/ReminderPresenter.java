/*
 * Presenter for a reminder screen with a confirm path and a dismiss path. Callers must set
 * analyticsScreen before calling confirmReminder or dismissReminder. Both read the field and throw
 * Kotlin's uninitialized-property exception if it is still null. Confirming records two analytics
 * events, marks the reminder as used and opens the market page. Dismissing records two other
 * events and routes to home.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderPresenter extends MvpPresenter<ReminderView> {
    public static final Companion Companion = new Companion(null);
    /**
     * Screen name attached to the analytics events; it is null until setAnalyticsScreen is called.
     */
    public String analyticsScreen;
    private final AnalyticsInteractor analyticsInteractor;
    private final AppRouter router;
    private final ReminderPreferences reminderPreferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public ReminderPresenter(AppRouter appRouter, ReminderPreferences reminderPreferences, AnalyticsInteractor analyticsInteractor) {
        super();
        Intrinsics.checkParameterIsNotNull(appRouter, "router");
        Intrinsics.checkParameterIsNotNull(reminderPreferences, "reminderPreferences");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.router = appRouter;
        this.reminderPreferences = reminderPreferences;
        this.analyticsInteractor = analyticsInteractor;
    }

    public final void confirmReminder() {
        AnalyticsInteractor analyticsInteractor = this.analyticsInteractor;
        String screen = this.analyticsScreen;
        // A null screen stops the method here, before any analytics, preference write or
        // navigation.
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsScreen");
        }
        analyticsInteractor.trackRateAtStoreTapped(screen);
        this.analyticsInteractor.trackAlertRateUs();
        // The preference is written before the market page opens, so the reminder counts as used
        // even if the page fails to open.
        reminderPreferences.setHasKeyUsed(true);
        // Only the third argument is given; the nulls leave the other parameters to their
        // defaults.
        ContentUtils.openMarketPage(null, null, 3, null);
    }

    public final void dismissReminder() {
        AnalyticsInteractor analyticsInteractor = this.analyticsInteractor;
        String screen = this.analyticsScreen;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsScreen");
        }
        analyticsInteractor.trackContactUsTapped(screen);
        this.analyticsInteractor.trackAlertFeedback();
        // Navigation comes last, after both analytics calls.
        this.router.goToHome();
    }

    public final void setAnalyticsScreen(String analyticsScreen) {
        // A null name is rejected here instead of surfacing later in confirmReminder or
        // dismissReminder.
        Intrinsics.checkParameterIsNotNull(analyticsScreen, "<set-?>");
        this.analyticsScreen = analyticsScreen;
    }

    public final void sendAnalytics(FirebaseScreenParameter firebaseScreenParameter) {
        Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
        this.analyticsInteractor.trackRateMeScreen();
        this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
    }
}
