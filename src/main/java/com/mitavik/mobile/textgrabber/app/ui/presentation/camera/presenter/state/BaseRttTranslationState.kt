/*
 * Drives the realtime-translation step of the camera screen. On entry it shows the recognized text
 * with the camera button locked, then starts the interactor's translation and a lock timer side by
 * side. Every change is drawn through one showOnView. Both Rx results are observed on the UI
 * scheduler, so the mutable fields are only changed there. A successful translation replaces the
 * text and ends in stopTranslation, which cancels both subscriptions and moves to the subclass's
 * preview or idle state. Leaving the state also cancels them. Subclasses supply analytics labels
 * and the two transitions, and may extend onError.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import android.support.annotation.CallSuper

import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttTranslationData

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class BaseRttTranslationState(
    dependencies: StateCommonDependencies,
    private val rttSharedData: RttSharedData,
    private val interactor: CameraRealtimeTranslationInteractor
) : BaseRealtimeActionState(dependencies) {

    /**
     * Kept so disposeAll can cancel a pending translation or timer when the state ends early.
     */
    private var translateDisposable: Disposable? = null
    private var timeoutDisposable: Disposable? = null
    /**
     * Reset to false on every entry; only onTimeout sets it true, and until then
     * onCameraButtonClick does not leave the state.
     */
    private var isCameraButtonEnabled = false
    /**
     * Holds the recognized text on entry and the translated text after success.
     */
    private var textToShow = ""

    // Seconds before the camera button is unlocked while translating
    private val LOCK_BUTTON_TIMEOUT = 3L

    protected abstract val analyticsScreen: String
    protected abstract val analyticsCategory: String

    override fun onStateEnter() {
        super.onStateEnter()
        analyticsTracker.reportTranslationInitiate(analyticsScreen, analyticsCategory, interactor.getLanguagePair())
        textToShow = interactor.getRecognizedText()
        isCameraButtonEnabled = false
        showOnView()
        startTranslation()
        startTimeout()
    }

    final override fun showOnView() {
        view.showRttTranslation(
            RttTranslationData(
                flashlightData,
                interactor.getLanguagePair(),
                rttSharedData.getRttOfflineStatusData(),
                textToShow,
                isCameraButtonEnabled
            )
        )
    }

    private fun startTranslation() {
        translateDisposable = interactor.getTranslationSingle()
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    onSuccess(it)
                },
                {
                    onError(it)
                }
            )
    }

    private fun startTimeout() {
        timeoutDisposable = Completable.timer(LOCK_BUTTON_TIMEOUT, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe {
                onTimeout()
            }
    }

    private fun onTimeout() {
        isCameraButtonEnabled = true
        showOnView()
    }

    private fun onSuccess(result: TranslateResult) {
        analyticsTracker.reportTranslationSuccess(
            analyticsScreen,
            analyticsCategory,
            interactor.getLanguagePair(),
            result.translatedText.length
        )
        textToShow = result.translatedText
        showOnView()
        stopTranslation()
    }

    @CallSuper
    open fun onError(throwable: Throwable) {
        analyticsTracker.reportTranslationFailed(analyticsScreen, analyticsCategory, interactor.getLanguagePair())
    }

    /**
     * Disposing first stops a pending timer from re-rendering after the transition. The branch
     * reads the interactor's stored result, not the callback argument: empty text goes to idle,
     * anything else is copied and goes to preview.
     */
    protected fun stopTranslation() {
        disposeAll()
        val translatedText = interactor.getTranslateResult().translatedText
        if (translatedText.isEmpty()) {
            changeToRttIdleState()
        } else {
            // A non-empty translation is copied to the clipboard
            ClipBoardProvider().paste(translatedText)
            changeToRttPreviewState()
        }
    }

    override fun onCameraButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr)
        if (isCameraButtonEnabled) {
            changeToRttIdleState()
        }
    }

    override fun onStateLeave() {
        super.onStateLeave()
        disposeAll()
    }

    private fun disposeAll() {
        translateDisposable?.dispose()
        timeoutDisposable?.dispose()
    }

    protected abstract fun changeToRttIdleState()
    protected abstract fun changeToRttPreviewState()
}
