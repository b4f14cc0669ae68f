/*
 * Drives a realtime recognition screen. Entering the state resets the interactor, renders a first view,
 * then subscribes to interactor.recognize, observed on the main thread, using the camera info held in the camera
 * shared data. Every recognition event re-renders the view with the text recognized so far.
 * Completion, an error or a camera button press all lead to one finishing step, which logs
 * the text length and calls the subclass hook for an empty or a non-empty result. Leaving the state ends the
 * subscription and clears the shared camera info, so a later start needs fresh camera info.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;

public abstract class RttRecognitionPresenter extends ActiveCameraState {

    private final RttSharedData rttSharedData;
    private final RealtimeTranslator interactor;

    /**
     * Set only in startRecognition, so it is still null if leaving or the finishing step runs
     * before any start; the null checks allow for that.
     */
    private Disposable recognitionSubscription;

    public RttRecognitionPresenter(
        final RttDependencies dependencies,
        final RttSharedData rttSharedData,
        final RealtimeTranslator interactor
    ) {
        super(dependencies);
        this.rttSharedData = rttSharedData;
        this.interactor = interactor;
    }

    /**
     * Camera info must be stored in the camera shared data before the state is entered; if it is missing,
     * this throws instead of starting recognition.
     */
    private void startRecognition() {
        final CameraInfo cameraInfo = getRttInteractor().getCameraInfoForRtr();
        if (cameraInfo == null) {
            throw new IllegalStateException("Null camera info for rtt");
        }
        final Observable<RtrEvent> recognitionObservable = interactor.recognize(cameraInfo)
                .observeOn(getPreferences().mainThread());
        recognitionSubscription = recognitionObservable
                .subscribe(this::onRecognitionEvent,
                        this::onError,
                        this::onComplete);
    }

    private void handleRecognitionFinished() {
        if (recognitionSubscription != null) {
            recognitionSubscription.dispose();
        }
        // The length picks the hook: a recognized text of 5 characters logs 5 and calls onResult,
        // while length 0 calls onEmptyResult.
        final String recognizedText = interactor.getRecognizedText();
        getNotesStore().trackRtrResults(getSourceName(),
            CollectionsKt.listOf(interactor.getLanguagePair().source),
            recognizedText.length());
        if (recognizedText.isEmpty()) {
            onEmptyResult();
        } else {
            onResult();
        }
    }

    private void onComplete() {
        handleRecognitionFinished();
    }

    /**
     * Errors are only logged and then end recognition the same way as normal completion.
     */
    private void onError(final Throwable error) {
        Logger.warning(getStateName(), "Rtt recognition error", error);
        handleRecognitionFinished();
    }

    private void onRecognitionEvent(final RtrEvent event) {
        initPresenter();
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        interactor.reset();
        initPresenter();
        startRecognition();
    }

    @Override
    public final void onStateLeave() {
        super.onStateLeave();
        if (recognitionSubscription != null) {
            recognitionSubscription.dispose();
        }
        getRttInteractor().setCameraInfoForRtr(null);
    }

    @Override
    protected final void initPresenter() {
        getViewState().showRttRecognition(new RttRecognitionData(getCameraSettings(),
                interactor.getLanguagePair(),
                rttSharedData.getRttOfflineStatusData(),
                interactor.getRecognizedText()));
    }

    @Override
    public final void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        handleRecognitionFinished();
    }

    protected abstract String getSourceName();

    protected abstract void onEmptyResult();

    protected abstract void onResult();
}
