/*
 * Runs one real-time recognition session against the camera. On entry it resets the interactor,
 * draws the view and subscribes to the recognition stream, using camera info that the preview
 * state stored in shared data. Each event redraws the view from the interactor. An error, stream
 * completion or a camera press stops the session, reports analytics and moves to the idle or
 * translation state. Leaving the state disposes the subscription and clears the camera info.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttRecognitionData
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.disposables.Disposable

abstract class BaseRttRecognitionState(
    dependencies: StateCommonDependencies,
    protected val rttSharedData: RttSharedData,
    private val interactor: CameraRealtimeTranslationInteractor
) : BaseRealtimeActionState(dependencies) {
    /**
     * Held so both stopRecognition and onStateLeave can cancel the stream.
     */
    private var disposable: Disposable? = null

    override fun onStateEnter() {
        super.onStateEnter()
        // Reset before drawing so the view does not show the previous session's text.
        interactor.reset()
        showOnView()
        startRecognition()
    }

    final override fun showOnView() {
        view.showRttRecognition(
            RttRecognitionData(
                flashlightData,
                interactor.languagePair,
                rttSharedData.rttOfflineStatusData,
                interactor.recognizedText
            )
        )
    }

    private fun startRecognition() {
        val cameraInfoForRtr = cameraInfoSharedData.cameraInfoForRtr
            ?: throw IllegalStateException("Null camera info for rtt")
        disposable = interactor.getRtrObservable(cameraInfoForRtr)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { onNext(it) },
                { onError(it) },
                { onComplete() }
            )
    }

    /**
     * The event payload is ignored; the view is rebuilt from the interactor's current state.
     */
    private fun onNext(result: RtrEvent) {
        showOnView()
    }

    private fun onError(throwable: Throwable) {
        Logger.w(stateName, "Rtt recognition error", throwable)
        stopRecognition()
    }

    private fun onComplete() {
        stopRecognition()
    }

    private fun stopRecognition() {
        // Disposed first so no further events arrive during the transition. For example, empty
        // text leads to idle, while "abc" reports length 3 and leads to translation.
        disposable?.dispose()
        val text = interactor.recognizedText
        analyticsTracker.reportRtrResultReceived(
            analyticsScreenName,
            listOf(interactor.languagePair.sourceLanguage),
            text.length
        )
        if (text.isEmpty()) {
            changeToRttIdleState()
        } else {
            changeToRttTranslationState()
        }
    }

    final override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        stopRecognition()
    }

    final override fun onStateLeave() {
        super.onStateLeave()
        disposable?.dispose()
        // Cleared so a later entry fails fast unless fresh camera info is stored first.
        cameraInfoSharedData.cameraInfoForRtr = null
    }

    protected abstract fun changeToRttIdleState()
    protected abstract fun changeToRttTranslationState()

    abstract protected val analyticsScreenName: String
}
