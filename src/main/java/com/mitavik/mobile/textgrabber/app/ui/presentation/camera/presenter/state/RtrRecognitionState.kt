/*
 * Runs one RTR recognition pass. On entry it resets the interactor, draws the view and subscribes
 * to the interactor's RTR stream, using the camera info that the idle or preview state stored in
 * the shared data. Each event only redraws the view from the interactor's current text. An error,
 * completion or a second camera button press all end in stopRecognition, which disposes the
 * stream, reports the result and moves to idle or preview. Leaving the state disposes again and
 * clears the shared camera info, so every entry needs it set anew.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.disposables.Disposable

class RtrRecognitionState constructor(
    dependencies: StateCommonDependencies,
    private val interactor: CameraRealtimeRecognitionInteractor
) : BaseRealtimeActionState(dependencies) {

    override val stateName: String = "rtr_recognition"
    private var disposable: Disposable? = null

    override fun onStateEnter() {
        super.onStateEnter()
        // The reset comes first so that the view and a later stop do not show text from a previous
        // pass.
        interactor.reset()
        showOnView()
        startRecognition()
    }

    override fun showOnView() {
        val languages = interactor.languages
        view.showRtrRecognition(
            RtrWithTextData(flashlightData, languages, interactor.recognizedText)
        )
    }

    private fun startRecognition() {
        // This fails fast when the state is entered without camera info; the idle and preview
        // states set it just before switching here.
        val cameraInfoForRtr = cameraInfoSharedData.cameraInfoForRtr
                ?: throw IllegalStateException("Null camera info for rtr")
        disposable = interactor.getRtrObservable(cameraInfoForRtr)
            .observeOn(schedulerProvider.ui())
            .subscribe(::onNext, ::onError, ::onComplete)
    }

    /**
     * The event value itself is unused, because showOnView reads the text from the interactor.
     */
    private fun onNext(result: RtrEvent) {
        showOnView()
    }

    private fun onError(throwable: Throwable) {
        Logger.w(stateName, "Rtr recognition error", throwable)
        stopRecognition()
    }

    private fun onComplete() {
        stopRecognition()
    }

    // An empty result returns to idle; otherwise the text is copied to the clipboard and previewed
    private fun stopRecognition() {
        // Disposing first stops further events from redrawing during the state change, and a
        // second dispose on leaving does no harm.
        disposable?.dispose()
        val text = interactor.recognizedText
        analyticsTracker.reportTextResultRTR(text.isEmpty())
        analyticsTracker.reportRtrResultReceived(
            "RTR",
            interactor.languages,
            text.length
        )
        if (text.isEmpty()) {
            stateMachine.changeToRtrIdleState()
        } else {
            ClipBoardProvider().paste(text)
            stateMachine.changeToRtrPreviewState()
        }
    }

    override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        // A second press ends the pass early and keeps whatever text has been recognized so far.
        stopRecognition()
    }

    override fun onStateLeave() {
        super.onStateLeave()
        // This runs on any way out of the state, including paths that skip stopRecognition.
        disposable?.dispose()
        cameraInfoSharedData.cameraInfoForRtr = null
    }
}
