/*
 * Offline variant of the RTT recognition presenter. It supplies the state key and the Translate
 * Offline source title. After recognition it goes back to the RTT screen on an empty result, or to
 * the recognition result screen otherwise.
 */
package unnamed;

public final class RttOfflineRecognitionState extends RttRecognitionPresenter {
    private final String offlineTitle;
    private final String screenName;


    @Override
    protected String getStateName() {
        return this.screenName;
    }

    @Override
    protected String getSourceName() {
        return this.offlineTitle;
    }

    @Override
    protected void onEmptyResult() {
        this.getCameraInteractor().navigateToRttScreen();
    }

    @Override
    protected void onResult() {
        this.getCameraInteractor().navigateToRecognitionResult();
    }

    public RttOfflineRecognitionState(RttDependencies dependencies,
                                      RttSharedData rttSharedData,
                                      @PrimaryQualifier RealtimeTranslator interactor) {
        super(dependencies, rttSharedData, interactor);
        this.screenName = "rtt_offline_recognition";
        this.offlineTitle = "Translate Offline";
    }
}
