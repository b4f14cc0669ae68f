/*
 * Offline variant of the translation presenter. It supplies the state key and the two titles used
 * as source and target labels. It returns to the RTT screen on an empty result and opens the
 * offline translation screen once text is translated.
 */
package unnamed;

public final class RttOfflineTranslationState extends TranslationPresenter {
    private final String offlineTitle;
    private final String screenName;
    private final String translationTitle;


    @Override
    protected String getStateName() {
        return screenName;
    }

    @Override
    protected void onEmptyResult() {
        getCameraInteractor().navigateToRttScreen();
    }

    @Override
    protected String getSourceLang() {
        return offlineTitle;
    }

    @Override
    protected String getTargetLang() {
        return translationTitle;
    }

    @Override
    protected void onTranslated() {
        getCameraInteractor().navigateToOfflineTranslation();
    }

    /**
     * After the base error handling, the message is logged along with the throwable, and
     * translateText starts the translation again.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.e(getStateName(), "Rtt translation error " + throwable.getMessage(), throwable);
        super.translateText();
    }

    public RttOfflineTranslationState(RttDependencies dependencies,
                                      RttSharedData rttSharedData,
                                      @PrimaryQualifier RealtimeTranslator interactor) {
        super(dependencies, rttSharedData, interactor);
        this.screenName = "rtt_offline_translation";
        this.offlineTitle = "Translate Offline";
        this.translationTitle = "Offline Translation";
    }
}
