package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

/**
 * State machine
 */
interface StateMachine {

    /**
     * Current state
     */
    val state: BaseCameraState

    /**
     * Changes state to [EmptyState]
     */
    fun changeToEmptyState()

    /**
     * Changes state to [InitCameraState]
     */
    fun changeToInitState()

    /**
     * Changes state to previous one
     */
    fun changeToLastStaticState()

    /**
     * Changes state to [RtrIdleState]
     */
    fun changeToRtrIdleState()

    /**
     * Changes state to [RtrPreviewState]
     */
    fun changeToRtrPreviewState()

    /**
     * Changes state to [RtrRecognitionState]
     */
    fun changeToRtrRecognitionState()

    /**
     * Changes state to [CameraPickFromGalleryState]
     */
    fun changeToPickFromGalleryState()

    /**
     * Changes state to [PhotoIdleState]
     */
    fun changeToPhotoIdleState()

    /**
     * Changes state to [PhotoPictureTakingState]
     */
    fun changeToPhotoPictureTakingState()

    /**
     * Changes state to [RttOfflineIdleState]
     */
    fun changeToRttOfflineIdleState()

    /**
     * Changes state to [RttOfflinePreviewState]
     */
    fun changeToRttOfflinePreviewState()

    /**
     * Changes state to [RttOfflineRecognitionState]
     */
    fun changeToRttOfflineRecognitionState()

    /**
     * Changes state to [RttOfflineTranslationState]
     */
    fun changeToRttOfflineTranslationState()

    /**
     * Changes state to [RttOnlineErrors]
     */
    fun changeToRttOnlineErrors()

    /**
     * Changes state to [RttOnlineIdleState]
     */
    fun changeToRttOnlineIdleState()

    /**
     * Changes state to [RttOnlineIdleTimeoutState]
     */
    fun changeToRttOnlineIdleTimeoutState()

    /**
     * Changes state to [RttOnlineIdleUseOfflineState]
     */
    fun changeToRttOnlineIdleUseOfflineState()

    /**
     * Changes state to [RttOnlinePreviewState]
     */
    fun changeToRttOnlinePreviewState()

    /**
     * Changes state to [RttOnlineRecognitionState]
     */
    fun changeToRttOnlineRecognitionState()

    /**
     * Changes state to [RttOnlineTranslationState]
     */
    fun changeToRttOnlineTranslationState()
}
