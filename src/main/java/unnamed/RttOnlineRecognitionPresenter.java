package unnamed;

/**
 * Presenter для состояния онлайн-распознавания (`rtt_online_recognition`).
 *
 * @property analyticsName внутреннее имя состояния в аналитике/логах.
 * @property sourceLanguageName имя, возвращаемое из getScreenName.
 */
public final class RttOnlineRecognitionPresenter extends BaseRttRecognitionPresenter {
    private final String analyticsName;
    private final String sourceLanguageName;

    public RttOnlineRecognitionPresenter(RttDependencies dependencies, RttSharedData rttSharedData, @ael RealtimeTranslationInteractor interactor) {
        super(dependencies, rttSharedData, interactor);
        ckh.h(dependencies, "dependencies");
        ckh.h(rttSharedData, "rttSharedData");
        ckh.h(interactor, "interactor");
        this.analyticsName = "rtt_online_recognition";
        this.sourceLanguageName = "Translate";
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    protected String getScreenName() {
        return this.sourceLanguageName;
    }

    protected void resetNoteState() {
        this.getStateMachine().toOnlineIdle();
    }

    protected void onRecognitionRestart() {
        this.getStateMachine().restartRecognition();
    }
}
