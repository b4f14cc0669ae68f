/*
 * Offline variant of the translation presenter. It supplies the state key and the two titles used
 * as source and target labels. It returns to the offline RTT idle state on an empty result and
 * opens the offline RTT preview once text is translated and copied.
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
        getCameraInteractor().showRttOfflineIdle();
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
    protected void onTranslatedCopied() {
        getCameraInteractor().showRttOfflinePreview();
    }

    /**
     * After the base error handling, the message is logged along with the throwable, and
     * onTranslated finishes the translation with what it has.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.error(getStateName(), "Rtt translation error " + throwable.getMessage(), throwable);
        super.onTranslated();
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
