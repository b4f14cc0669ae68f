package unnamed;

public final class ConsentPresenter extends BasePresenter<ConsentView> {
    private final ConsentPreferences consentPreferences;
    private final ConsentConfigurator configurator;

    public ConsentPresenter(ConsentPreferences gdprPreferences, ConsentConfigurator configurator) {
        Preconditions.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        Preconditions.checkParameterIsNotNull(configurator, "configurator");
        this.consentPreferences = gdprPreferences;
        this.configurator = configurator;
    }

    public final void updateAgreeButton(boolean agreed) {
        getViewState().setAgreeAndContinueButtonEnabled(agreed);
    }

    public final void saveConsent(boolean analyticsChecked, boolean adsChecked) {
        this.consentPreferences.setAnalyticsEnabled(analyticsChecked);
        this.consentPreferences.setAdsEnabled(adsChecked);
        this.consentPreferences.markCurrentVersionAccepted();
        this.configurator.onConsentSaved();
        this.configurator.onConsentFinished();
        getViewState().finishActivity();
    }
}
