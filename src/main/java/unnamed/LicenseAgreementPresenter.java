/*
 * Presenter for a screen with license, legal and privacy entries. The click listeners and
 * openLicenseAgreement move to other screens through the router, and onDataReceived reports the
 * screen to analytics. Both dependencies are checked for null at construction.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseAgreementPresenter extends MvpPresenter<CameraStateHolder> {
    private final AnalyticsInteractor analyticsInteractor;
    private final AppRouter router;

    public LicenseAgreementPresenter(AppRouter router, AnalyticsInteractor analyticsInteractor) {
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.router = router;
        this.analyticsInteractor = analyticsInteractor;
    }

    /**
     * Static accessor through which the anonymous listeners reach the private router field.
     */
    public static final AppRouter getRouter(LicenseAgreementPresenter licenseAgreementPresenter) {
        return licenseAgreementPresenter.router;
    }

    /**
     * Each call creates a new listener; a click replaces the current screen with the legal
     * information screen, passing null as its data.
     */
    public final View.OnClickListener getLegalInformationClickListener() {
        return (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getRouter(LicenseAgreementPresenter.this).replaceWithData("legal_information_screen", null);
            }
        };
    }

    public final void openLicenseAgreement() {
        this.router.replaceScreen("license_agreement_screen");
    }

    public final View.OnClickListener getGdprInformationClickListener() {
        return (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getRouter(LicenseAgreementPresenter.this).replaceScreen("gdpr_information_screen");
            }
        };
    }

    /**
     * Records the about-screen event first, then forwards the received parameter; data must not be
     * null.
     */
    public final void onDataReceived(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.analyticsInteractor.trackAboutScreen();
        this.analyticsInteractor.sendFirebaseData(data);
    }
}
