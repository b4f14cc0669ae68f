/*
 * Presenter for the new-user consent screen. It enables or disables the agree button and, on save,
 * stores both choices, marks the current version accepted, notifies the configurator and closes
 * the activity through the view state.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentPresenter extends MvpPresenter<ConsentView> {
    private final ConsentPreferences consentPreferences;
    private final ConsentConfigurator configurator;

    public ConsentPresenter(ConsentPreferences gdprPreferences, ConsentConfigurator configurator) {
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.consentPreferences = gdprPreferences;
        this.configurator = configurator;
    }

    public final void updateAgreeButton(boolean agreed) {
        getViewState().setAgreeAndContinueButtonEnabled(agreed);
    }

    /**
     * The flags and the version are written before the configurator callbacks run, so those
     * callbacks come after the choices are stored. finishActivity comes last.
     */
    public final void saveConsent(boolean analyticsChecked, boolean adsChecked) {
        this.consentPreferences.setAnalyticsEnabled(analyticsChecked);
        this.consentPreferences.setAdsEnabled(adsChecked);
        this.consentPreferences.markCurrentVersionAccepted();
        this.configurator.onConsentSaved();
        this.configurator.onConsentFinished();
        getViewState().finishActivity();
    }
}
