/*
 * Offline variant of the RTT recognition presenter. It supplies the state key and the Translate
 * Offline source title. After recognition it goes back to the offline RTT idle state on an empty
 * result, or on to the offline translation state otherwise.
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
        this.getCameraInteractor().showRttOfflineIdle();
    }

    @Override
    protected void onResult() {
        this.getCameraInteractor().showRttOfflineTranslation();
    }

    public RttOfflineRecognitionState(RttDependencies dependencies,
                                      RttSharedData rttSharedData,
                                      @PrimaryQualifier RealtimeTranslator interactor) {
        super(dependencies, rttSharedData, interactor);
        this.screenName = "rtt_offline_recognition";
        this.offlineTitle = "Translate Offline";
    }
}
