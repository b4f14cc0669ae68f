package unnamed;

public final class IntroGatePresenter extends bak<IntroGateView> {
    private final ConsentPreferences gdprPreferences;
    private final AnalyticsInteractor analyticsInteractor;
    private final IntroPreferences introPreferences;

    @Override
    protected void rc() {
        this.introPreferences.markIntroAnalyticsShown();
    }

    public final void acceptGdpr() {
        this.gdprPreferences.setAnalyticsEnabled(true);
        this.analyticsInteractor.identifyUser();
    }

    public IntroGatePresenter(ConsentPreferences gdprPreferences, AnalyticsInteractor analyticsInteractor, IntroPreferences introPreferences) {
        super();
        ckh.h(gdprPreferences, "gdprPreferences");
        ckh.h(analyticsInteractor, "analyticsInteractor");
        ckh.h(introPreferences, "introPreferences");
        this.gdprPreferences = gdprPreferences;
        this.analyticsInteractor = analyticsInteractor;
        this.introPreferences = introPreferences;
    }
}
