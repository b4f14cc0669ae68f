/*
 * Online variant of real-time translation that adds a timeout on top of BaseRttTranslationState.
 * Entry starts a seven-second timer observed on the UI scheduler; if it fires, the state machine
 * moves to the online idle timeout state. Leaving disposes the timer before base cleanup, so a
 * late tick cannot change state. Errors run the base handling, are logged with their message, and
 * move to the online error state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RttOnlineTranslationState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OnlineTranslation interactor: CameraRealtimeTranslationInteractor)
    : BaseRttTranslationState(dependencies, rttSharedData, interactor) {

    // In seconds
    private val TRANSLATE_TIMEOUT = 7L

    /**
     * Pending timer from startTranslateTimeout, assigned on each entry and disposed on leave.
     */
    private var translateTimeoutDisposable: Disposable? = null

    override val analyticsScreen: String = "Translate"
    override val analyticsCategory: String = "Translation"

    override val stateName: String
        get() = "rtt_online_translation"

    private fun onTranslateTimeout() {
        stateMachine.changeToRttOnlineIdleTimeoutState()
    }

    override fun onStateEnter() {
        super.onStateEnter()
        startTranslateTimeout()
    }

    override fun onError(throwable: Throwable) {
        // Base error handling runs before the warning is logged and the switch to online errors.
        super.onError(throwable)
        Logger.w(stateName, "Rtt translation online error ${throwable.message}", throwable)
        stateMachine.changeToRttOnlineErrors()
    }

    override fun changeToRttIdleState() {
        stateMachine.changeToRttOnlineIdleState()
    }

    override fun changeToRttPreviewState() {
        stateMachine.changeToRttOnlinePreviewState()
    }

    override fun onStateLeave() {
        // Disposed before super.onStateLeave, so the timer cannot fire once leaving has begun.
        translateTimeoutDisposable?.dispose()
        super.onStateLeave()
    }

    private fun startTranslateTimeout() {
        // Completable.timer completes once after TRANSLATE_TIMEOUT seconds on its default
        // scheduler, and observeOn moves onTranslateTimeout to the UI scheduler.
        translateTimeoutDisposable = Completable
                .timer(TRANSLATE_TIMEOUT, TimeUnit.SECONDS)
                .observeOn(schedulerProvider.ui())
                .subscribe { onTranslateTimeout() }
    }
}
