/*
 * Drives the consent gate inside onboarding. Attaching the first view records that the intro
 * analytics step was shown, and accepting consent turns analytics on and identifies the user.
 * OnboardingPresenter reads both flags in its intro check, and its full page count drops from 4 to
 * 3 once analytics is enabled.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class IntroGatePresenter extends MvpPresenter<IntroGateView> {
    private final ConsentPreferences gdprPreferences;
    private final AnalyticsInteractor analyticsInteractor;
    private final IntroPreferences introPreferences;

    @Override
    protected void onFirstViewAttach() {
        this.introPreferences.markIntroAnalyticsShown();
    }

    public final void acceptGdpr() {
        // The analytics flag is set before identifyUser is called.
        this.gdprPreferences.setAnalyticsEnabled(true);
        this.analyticsInteractor.identifyUser();
    }

    public IntroGatePresenter(ConsentPreferences gdprPreferences, AnalyticsInteractor analyticsInteractor, IntroPreferences introPreferences) {
        super();
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(introPreferences, "introPreferences");
        this.gdprPreferences = gdprPreferences;
        this.analyticsInteractor = analyticsInteractor;
        this.introPreferences = introPreferences;
    }
}
