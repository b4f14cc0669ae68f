/*
 * Online variant of the real-time translation preview, with BaseRttPreviewState doing the work
 * through the online interactor. This class supplies the online recognition and idle states as
 * transition targets, plus the analytics screen name. Language clicks open online dialogs through
 * the router. A language change redraws the view with the new pair and then moves on to the online
 * translation state.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.di.OnlineTranslation
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeTranslationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.LanguageDialogArgs

class RttOnlinePreviewState(
        dependencies: StateCommonDependencies,
        rttSharedData: RttSharedData,
        @OnlineTranslation rttOnlineInteractor: CameraRealtimeTranslationInteractor,
        noteInteractor: NoteInteractor,
        premiumInteractor: PremiumInteractor,
        trialInteractor: TrialInteractor
) : BaseRttPreviewState(dependencies, rttSharedData, rttOnlineInteractor, noteInteractor, premiumInteractor, trialInteractor) {

    override val stateName: String get() = "rtt_online_preview"
    /**
     * Analytics screen name used by the base class; the online recognition and translation states
     * use the same value.
     */
    override val analyticsScreenName: String = "Translate"

    override fun changeToRttRecognitionState() {
        stateMachine.changeToRttOnlineRecognitionState()
    }

    override fun changeToRttIdleState() {
        stateMachine.changeToRttOnlineIdleState()
    }

    override fun onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick()
        router.showDialog("online_rtt_source_language_dialog_screen", null)
    }

    override fun onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick()
        // Target dialog gets 1L, null and an empty string, matching the online idle timeout state.
        val args = LanguageDialogArgs(1L, null, "")
        router.showDialog("online_language_options_dialog_screen", args)
    }

    override fun onRttLanguageChanged() {
        super.onRttLanguageChanged()
        // The view is redrawn with the updated pair before the online translation state takes
        // over.
        showOnView()
        stateMachine.changeToRttOnlineTranslationState()
    }
}
