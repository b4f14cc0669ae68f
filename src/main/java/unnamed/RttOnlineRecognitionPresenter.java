/*
 * Specialises RttRecognitionPresenter for the translator injected with @SecondaryQualifier. It
 * supplies the state name used for analytics, the source name "Translate", and the two transitions
 * that follow a recognition pass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter для состояния онлайн-распознавания (`rtt_online_recognition`).
 *
 * @property analyticsName внутреннее имя состояния в аналитике/логах.
 * @property sourceLanguageName имя, возвращаемое из getScreenName.
 */
public final class RttOnlineRecognitionPresenter extends RttRecognitionPresenter {
    private final String analyticsName;
    private final String sourceLanguageName;

    public RttOnlineRecognitionPresenter(RttDependencies dependencies, RttSharedData rttSharedData, @SecondaryQualifier RealtimeTranslator interactor) {
        super(dependencies, rttSharedData, interactor);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        this.analyticsName = "rtt_online_recognition";
        this.sourceLanguageName = "Translate";
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    protected String getSourceName() {
        return this.sourceLanguageName;
    }

    /**
     * No recognized text sends the camera back to online idle, not to an error state.
     */
    protected void onEmptyResult() {
        this.getCameraInteractor().showRttOnlineIdle();
    }

    /**
     * A recognition result moves the camera on to the online translation state.
     */
    protected void onResult() {
        this.getCameraInteractor().showRttOnlineTranslation();
    }
}
