/*
 * Holds one current camera screen state and switches between states on request, calling
 * onStateLeave on the outgoing state and onStateEnter on the incoming one. Each state object is
 * created on first use and kept for the machine's lifetime. Every state receives the same
 * StateCommonDependencies, which carries this machine so states can request further transitions.
 * The RTT states also share one RttSharedData. Entering a state whose isStaticState is set records
 * it, so changeToLastStaticState can return there later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.CameraView
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttOfflineStatusData

class CameraStateMachineImpl(
        private val dependencies: StateMachineDependencies,
        private val view: CameraView
) : CameraStateMachine {
    /**
     * Built once and handed to every state, so the FlashlightData and CameraInfoSharedData created
     * here are single objects seen by all states. They start as false, false and null.
     */
    private val stateCommonDependencies by lazy {
        StateCommonDependencies(this, view, FlashlightData(false, false), dependencies.router,
                dependencies.analyticsTracker, CameraInfoSharedData(null), dependencies.schedulerProvider)
    }
    /**
     * Created eagerly with all three flags false. It is one instance shared by every online and
     * offline RTT state, so whatever one of them stores here stays visible to the others across
     * transitions.
     */
    private val rttSharedData = RttSharedData(RttOfflineStatusData(false, false, false))

    /**
     * Each state is constructed only on its first request, and later transitions reuse that
     * object, so any fields it keeps survive between visits. This one is forced during
     * construction by the initial assignment of state.
     */
    private val EMPTY_STATE by lazy { EmptyState(stateCommonDependencies) }
    private val INIT_STATE by lazy { InitState(stateCommonDependencies, dependencies.cameraModeInteractor) }
    private val PHOTO_IDLE_STATE by lazy {
        PhotoIdleState(stateCommonDependencies, dependencies.cameraModeInteractor, dependencies.recognizePreferences)
    }
    private val PHOTO_PICTURE_TAKING_STATE by lazy { PhotoPictureTakingState(stateCommonDependencies) }
    private val PICK_FROM_GALLERY_STATE by lazy { PickFromGalleryState(stateCommonDependencies) }
    private val RTR_IDLE_STATE by lazy {
        RtrIdleState(stateCommonDependencies, dependencies.cameraModeInteractor, dependencies.cameraRealtimeRecognitionInteractor,
                dependencies.cameraPreferences)
    }
    private val RTR_RECOGNITION_STATE by lazy {
        RtrRecognitionState(stateCommonDependencies, dependencies.cameraRealtimeRecognitionInteractor)
    }
    private val RTR_PREVIEW_STATE by lazy {
        RtrPreviewState(stateCommonDependencies, dependencies.cameraRealtimeRecognitionInteractor, dependencies.noteInteractor,
                dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_ONLINE_IDLE_STATE by lazy {
        RttOnlineIdleState(stateCommonDependencies, rttSharedData, dependencies.cameraModeInteractor, dependencies.onlineRttInteractor,
                dependencies.networkStatus, dependencies.matcherLanguagesInteractor, dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_ONLINE_IDLE_TIMEOUT_STATE by lazy {
        RttOnlineIdleTimeoutState(stateCommonDependencies, rttSharedData, dependencies.cameraModeInteractor,
                dependencies.onlineRttInteractor, dependencies.networkStatus, dependencies.matcherLanguagesInteractor,
                dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_ONLINE_IDLE_USE_OFFLINE_STATE by lazy {
        RttOnlineIdleUseOfflineState(stateCommonDependencies, rttSharedData, dependencies.onlineRttInteractor, dependencies.networkStatus,
                dependencies.matcherLanguagesInteractor)
    }
    private val RTT_ONLINE_RECOGNITION_STATE by lazy {
        RttOnlineRecognitionState(stateCommonDependencies, rttSharedData, dependencies.onlineRttInteractor)
    }
    private val RTT_ONLINE_TRANSLATION_STATE by lazy {
        RttOnlineTranslationState(stateCommonDependencies, rttSharedData, dependencies.onlineRttInteractor)
    }
    private val RTT_ONLINE_ERROR_STATE by lazy {
        RttOnlineErrorState(stateCommonDependencies, rttSharedData, dependencies.cameraModeInteractor, dependencies.onlineRttInteractor,
                dependencies.matcherLanguagesInteractor, dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_ONLINE_PREVIEW_STATE by lazy {
        RttOnlinePreviewState(stateCommonDependencies, rttSharedData, dependencies.onlineRttInteractor,
                dependencies.noteInteractor, dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_OFFLINE_IDLE_STATE by lazy {
        RttOfflineIdleState(stateCommonDependencies, rttSharedData, dependencies.cameraModeInteractor, dependencies.offlineRttInteractor,
                dependencies.matcherLanguagesInteractor, dependencies.premiumInteractor, dependencies.trialInteractor)
    }
    private val RTT_OFFLINE_RECOGNITION_STATE by lazy {
        RttOfflineRecognitionState(stateCommonDependencies, rttSharedData, dependencies.offlineRttInteractor)
    }
    private val RTT_OFFLINE_TRANSLATION_STATE by lazy {
        RttOfflineTranslationState(stateCommonDependencies, rttSharedData, dependencies.offlineRttInteractor)
    }
    private val RTT_OFFLINE_PREVIEW_STATE by lazy {
        RttOfflinePreviewState(stateCommonDependencies, rttSharedData, dependencies.offlineRttInteractor, dependencies.noteInteractor,
                dependencies.premiumInteractor, dependencies.trialInteractor)
    }

    // Must come after the lazy state delegates, which are initialized in declaration order
    override var state: BaseCameraState = EMPTY_STATE
        /**
         * After construction only changeState writes this. The initial EMPTY_STATE assignment
         * bypasses changeState, so that state gets no onStateEnter call at startup and is not
         * recorded in lastStaticState.
         */
        private set

    /**
     * Null until changeState enters a state with isStaticState set. Non-static states leave it
     * untouched, so entering static A and then non-static B leaves A here.
     */
    private var lastStaticState: BaseCameraState? = null

    override fun changeToLastStaticState() {
        // Copied into a local so the nullable field smart-casts. Calling this before any static
        // state has been entered throws; if that state is already current, it is left and entered
        // again.
        val lastStaticState = this.lastStaticState ?: throw IllegalStateException("No last static state")
        changeState(lastStaticState)
    }

    override fun changeToEmptyState() {
        changeState(EMPTY_STATE)
    }

    override fun changeToInitState() {
        changeState(INIT_STATE)
    }

    override fun changeToPhotoIdleState() {
        changeState(PHOTO_IDLE_STATE)
    }

    override fun changeToPhotoPictureTakingState() {
        changeState(PHOTO_PICTURE_TAKING_STATE)
    }

    override fun changeToPickFromGalleryState() {
        changeState(PICK_FROM_GALLERY_STATE)
    }

    override fun changeToRtrIdleState() {
        changeState(RTR_IDLE_STATE)
    }

    override fun changeToRtrRecognitionState() {
        changeState(RTR_RECOGNITION_STATE)
    }

    override fun changeToRtrPreviewState() {
        changeState(RTR_PREVIEW_STATE)
    }

    override fun changeToRttOnlineIdleState() {
        changeState(RTT_ONLINE_IDLE_STATE)
    }

    override fun changeToRttOnlineIdleUseOfflineState() {
        changeState(RTT_ONLINE_IDLE_USE_OFFLINE_STATE)
    }

    override fun changeToRttOnlineIdleTimeoutState() {
        changeState(RTT_ONLINE_IDLE_TIMEOUT_STATE)
    }

    override fun changeToRttOnlineRecognitionState() {
        changeState(RTT_ONLINE_RECOGNITION_STATE)
    }

    override fun changeToRttOnlineTranslationState() {
        changeState(RTT_ONLINE_TRANSLATION_STATE)
    }

    override fun changeToRttOnlinePreviewState() {
        changeState(RTT_ONLINE_PREVIEW_STATE)
    }

    override fun changeToRttOfflineIdleState() {
        changeState(RTT_OFFLINE_IDLE_STATE)
    }

    override fun changeToRttOnlineErrors() {
        changeState(RTT_ONLINE_ERROR_STATE)
    }

    override fun changeToRttOfflineRecognitionState() {
        changeState(RTT_OFFLINE_RECOGNITION_STATE)
    }

    override fun changeToRttOfflineTranslationState() {
        changeState(RTT_OFFLINE_TRANSLATION_STATE)
    }

    override fun changeToRttOfflinePreviewState() {
        changeState(RTT_OFFLINE_PREVIEW_STATE)
    }

    /**
     * Every public transition goes through here, including one to the state that is already
     * current, in which case the same object gets onStateLeave and then onStateEnter.
     */
    private fun changeState(newState: BaseCameraState) {
        // The old state leaves while state still points to it, and the new one is entered only
        // after state is updated, so code in onStateEnter already sees the new current state.
        state.onStateLeave()
        state = newState
        state.onStateEnter()
        // This check runs after onStateEnter returns. If onStateEnter requests another transition,
        // that nested call finishes first, and newState is still recorded here afterwards if it is
        // static.
        if (newState.isStaticState) {
            lastStaticState = newState
        }
    }
}
