/*
 * Sends start-up analytics to both Firebase and Google Analytics. When trackAppStartOnce gets a
 * true flag, it first reports the first installation, if the persistent store says that was never
 * done, and then reports an app start. The installation report is guarded across launches by the
 * store. The app-start report is guarded only by the in-memory isStarted flag, so each new
 * instance reports once. Install dates come from the first install time formatted by
 * DateFormatter.
 */
package unnamed;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StartApplicationEventInteractor {

    public static final Companion Companion = new Companion();

    private final DateFormatter analyticsDate;
    private final InstallInfo installInfo;
    private final PromoPolicy paidMigrateInteractor;
    private final FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor;
    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;
    private final StartApplicationEventStore startApplicationEventPreferences;

    /**
     * Set only after both reports have been sent, so an exception while sending leaves it false
     * and the next true call tries again.
     */
    private boolean isStarted;

    public StartApplicationEventInteractor(GoogleAnalyticsInteractor googleAnalyticsInteractor,
                                           FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor,
                                           InstallInfo installInfo,
                                           DateFormatter analyticsDate,
                                           PromoPolicy paidMigrateInteractor,
                                           StartApplicationEventStore startApplicationEventPreferences) {
        Intrinsics.checkNotNullParameter(googleAnalyticsInteractor, "googleAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(firebaseAnalyticsInteractor, "firebaseAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(installInfo, "installInfo");
        Intrinsics.checkNotNullParameter(analyticsDate, "analyticsDate");
        Intrinsics.checkNotNullParameter(paidMigrateInteractor, "paidMigrateInteractor");
        Intrinsics.checkNotNullParameter(startApplicationEventPreferences, "startApplicationEventPreferences");
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
        this.firebaseAnalyticsInteractor = firebaseAnalyticsInteractor;
        this.installInfo = installInfo;
        this.analyticsDate = analyticsDate;
        this.paidMigrateInteractor = paidMigrateInteractor;
        this.startApplicationEventPreferences = startApplicationEventPreferences;
    }

    private void trackFirstInstallation() {
        // The store is marked only after both events are sent; if either send throws, the
        // installation is reported again on a later call.
        boolean alreadyReportedInstallation = startApplicationEventPreferences.wasInstallationReported();
        if (!alreadyReportedInstallation) {
            firebaseAnalyticsInteractor.trackEvent(buildFirebaseInstallEvent());
            googleAnalyticsInteractor.sendEvent(buildInstallEvent());
            startApplicationEventPreferences.markInstallationReported();
        }
    }

    private GoogleAnalyticsEvent buildInstallEvent() {
        String installDate = analyticsDate.formatMillis(installInfo.getFirstInstallTime());
        String params = new AnalyticsParamsBuilder()
                .addParam("Date", installDate)
                .build();
        // The params hold a single entry, for example "Date:<formatted first install time>".
        return new GoogleAnalyticsEvent("User", "Installation", params, null, null, null, 56, null);
    }

    private FirebaseAnalyticsEvent buildFirebaseInstallEvent() {
        String installDate = analyticsDate.formatMillis(installInfo.getFirstInstallTime());
        // The Firebase variant carries the same formatted install date, under the key "timestamp".
        return new FirebaseAnalyticsEvent("first_installation", MapsKt.mapOf(TuplesKt.to("timestamp", installDate)));
    }

    private void trackAppStart() {
        firebaseAnalyticsInteractor.trackEvent(buildFirebaseAppStartEvent());
        googleAnalyticsInteractor.sendEvent(buildAppStartEvent());
    }

    private FirebaseAnalyticsEvent buildFirebaseAppStartEvent() {
        return new FirebaseAnalyticsEvent("app_start", null, 2, null);
    }

    private GoogleAnalyticsEvent buildAppStartEvent() {
        String installDate = analyticsDate.formatMillis(installInfo.getFirstInstallTime());
        // shouldShowPromo returning true gives "Monet:Paid", false gives "Monet:Trial"; the params
        // then read "Date:<install date>;Monet:Paid".
        String monetizationState = paidMigrateInteractor.shouldShowPromo() ? "Paid" : "Trial";
        String params = new AnalyticsParamsBuilder()
                .addParam("Date", installDate)
                .addParam("Monet", monetizationState)
                .build();
        return new GoogleAnalyticsEvent("User", "Application Start", params, null, null, null, 56, null);
    }

    /**
     * With a false flag nothing happens and isStarted stays false, so a later call with true still
     * reports; the installation check always runs before the app-start event.
     */
    public final void trackAppStartOnce(boolean isGoodCamVersion) {
        if (isGoodCamVersion && !isStarted) {
            trackFirstInstallation();
            trackAppStart();
            isStarted = true;
        }
    }

    public static final class Companion {
        private Companion() { }
    }
}
