/*
 * Drives the camera screen's control panel: view callbacks update camera and recognition
 * preferences, build a control-state object and hand it to viewState.showCameraControlViews.
 * Builders read flashlight and language preferences on every call, so each redraw reflects the
 * latest toggles. lastStaticControlViewsState holds the settled state that onCameraReady
 * redisplays. Real-time recognition runs as one subscription whose emissions overwrite
 * lastRtrText; completion or stop turns that text into a preview, while an error resets to idle.
 * Sharing and unlocked note editing need isPremium, which is set in onStart, or a one-time trial
 * unlock held in trialCardUnlocked.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

import com.mitavik.mobile.camera.CaptureResult
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferencesImpl
import com.mitavik.mobile.textgrabber.app.interactor.camera.CameraStartModeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrRecognizeInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NewNoteData
import com.mitavik.mobile.textgrabber.app.util.openGooglePlay
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import toothpick.Toothpick

@InjectViewState
class CameraPresenter @Inject constructor(
  private val router: Router,
  private val schedulerProvider: SchedulerProvider,
  private val cameraPreferences: CameraPreferences,
  private val recognizePreferences: RecognizePreferences,
  val rtrRecognizeInteractor: RtrRecognizeInteractor,
  private val cameraStartModeInteractor: CameraStartModeInteractor,
  private val premiumInteractor: PremiumInteractor,
  private val trialInteractor: TrialInteractor
) : MvpPresenter<CameraView>() {

  /**
   * Current recognition subscription; cancelRtrRecognition, stopRtrRecognition and onDestroy
   * dispose it.
   */
  private var rtrDisposable: Disposable? = null

  /**
   * Settled state to redisplay; every path assigns it before reading it, and transient recognition
   * states are shown without being stored here.
   */
  private lateinit var lastStaticControlViewsState: CameraControlViewsState

  /**
   * Ensures the start mode is read only on the first onCameraReady; later calls redisplay whatever
   * state the user last reached.
   */
  private var isLastStaticControlViewStateInitialized = false

  /**
   * Stays false until the premium Single subscribed in onStart emits.
   */
  private var isPremium = false
  /**
   * Set by a successful trial unlock and cleared by a new recognition run, a picture, a preview
   * tap or a switch to photo mode, so one unlock covers only the current result.
   */
  private var trialCardUnlocked = false

  /**
   * Collects the premium subscriptions added in onStart; disposed in onDestroy.
   */
  private var compositeDisposable = CompositeDisposable()

  /**
   * Unlike stopRtrRecognition, this sends no analytics and copies nothing to the clipboard; it
   * just returns to the idle panel.
   */
  private fun cancelRtrRecognition() {
    rtrDisposable?.dispose()
    lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  /**
   * Premium short-circuits, so a trial unlock is spent only by non-premium users.
   */
  private fun checkPremiumOrTryUnlock(): Boolean {
    return if (isPremium) {
      true
    } else {
      tryUnlockNote()
    }
  }

  private fun getPhotoModeIdleState(): PhotoModeIdleState = PhotoModeIdleState(
      FlashlightState(
          isAvailable = cameraPreferences.isFlashlightAvailable(),
          enabled = cameraPreferences.isFlashlightEnabled()
      )
  )

  private fun getRtrModeIdleStateNewInstance(): RtrModeIdleState {
    val flashlightState = FlashlightState(
        isAvailable = cameraPreferences.isFlashlightAvailable(),
        enabled = cameraPreferences.isFlashlightEnabled()
    )
    // Languages are passed as their short-name resource ids.
    val recognizeLanguagesIds = recognizePreferences.getRecognizeLanguages().map {
      it.shortNameResId
    }
    return RtrModeIdleState(flashlightState, recognizeLanguagesIds)
  }

  private fun getRtrModeRecognitionStateNewInstance(recognizedText: String)
      : RtrModeRecognitionState {
    val flashlightState = FlashlightState(
        isAvailable = cameraPreferences.isFlashlightAvailable(),
        enabled = cameraPreferences.isFlashlightEnabled()
    )
    return RtrModeRecognitionState(flashlightState, recognizedText)
  }

  private fun handleUnlockError(error: Throwable) {
    // Falls back to toString when the throwable has no message.
    Logger.e(
        TAG,
        error.message ?: error.toString()
    )
  }

  private fun setPremium(state: Boolean) {
    isPremium = state
  }

  private fun showTrialDialogIfNeeded() {
    if (trialInteractor.shouldShowTrialDialog()) {
      router.showDialog("trial_dialog_screen", trialInteractor.getTrialDialogType())
    }
  }

  /**
   * Clearing the text first makes a run that emits nothing end with empty text, which
   * stopRtrRecognition treats as a bad result.
   */
  private fun startRtrRecognition(cameraInfoForRtr: CameraInfoForRtr) {
    lastRtrText = ""
    viewState.showCameraControlViews(getRtrModeRecognitionStateNewInstance(lastRtrText))
    rtrDisposable = rtrRecognizeInteractor
        .recognize(cameraInfoForRtr)
        .observeOn(schedulerProvider.ui())
        .subscribe(
            {
              // Each emission replaces the previous text rather than appending to it.
              lastRtrText = it.text
              viewState.showCameraControlViews(
                  getRtrModeRecognitionStateNewInstance(lastRtrText))
            },
            {
              Logger.w(TAG, "Rtr recognition error", it)
              // Errors take the cancel path, so no result analytics are sent and nothing is
              // copied.
              cancelRtrRecognition()
            },
            {
              stopRtrRecognition()
            }
        )
  }

  /**
   * Shared by the recognition callbacks, stopRtrRecognition and onOpenEditNoteClick.
   */
  private var lastRtrText = ""

  private fun stopRtrRecognition() {
    rtrDisposable?.dispose()

    // Example: stopping before any emission leaves "" and length 0, so the idle panel is shown
    // instead of a preview.
    val isRtrWithBadResult = lastRtrText.length == 0

    AnalyticsTracker.reportTextResultRTR(
        isRtrWithBadResult
    )

    if (isRtrWithBadResult) {
      lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
    } else {
      // A non-empty result is copied to the clipboard as soon as recognition stops.
      ClipBoardProvider().paste(lastRtrText)
      val recognizeLanguagesIds = recognizePreferences.getRecognizeLanguages().map {
        it.shortNameResId
      }
      lastStaticControlViewsState = RtrModePreviewState(
          recognizedText = lastRtrText,
          recognizeLanguagesNamesIds = recognizeLanguagesIds
      )
    }
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  private fun tryShare(textForShare: String) {
    if (checkPremiumOrTryUnlock()) {
      router.share(textForShare)
    }
  }


  /**
   * Returns true without spending another unlock if this result was already unlocked.
   */
  private fun tryUnlockNote(): Boolean {
    return if (trialCardUnlocked) {
      true
    } else {
      val isUnlocked = if (trialInteractor.isUnlockAvailable()) {
        trialInteractor.unlock()
        trialCardUnlocked = true
        true
      } else {
        false
      }

      // Runs whether or not the unlock succeeded, so the trial dialog can appear in either case.
      showTrialDialogIfNeeded()

      isUnlocked
    }
  }

  fun onCameraPermissionsDenied() {
    viewState.showCameraControlViews(PermissionNotGrantedState())
  }

  fun onCameraPermissionsGranted() {
    viewState.showCameraPreview()
  }

  fun onCameraPreviewClick() {
    trialCardUnlocked = false
    viewState.focusCamera()
  }

  fun onCameraReady(isFlashlightAvailable: Boolean) {
    // Stored before any state is built, because every builder reads flashlight availability from
    // preferences.
    cameraPreferences.setFlashlightAvailable(isFlashlightAvailable)

    if (!isLastStaticControlViewStateInitialized) {
      isLastStaticControlViewStateInitialized = true

      // 0 and 1 are the values onPhotoModeClick and onRtrModeClick write; any other value is
      // logged and falls back to photo mode.
      lastStaticControlViewsState = when (cameraStartModeInteractor.getCameraStartMode()) {
        0L -> getPhotoModeIdleState()
        1L -> getRtrModeIdleStateNewInstance()
        else -> {
          Logger.e(
              TAG,
              "Unexpected camera start mode"
          )
          getPhotoModeIdleState()
        }
      }
    }
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  fun onClickToGooglePlay() {
    AnalyticsTracker.reportTappedRateMe("RTR")
    // Marks the rate prompt as used in the reminder preferences taken from the root scope.
    Toothpick.openScope("ROOT_SCOPE").getInstance(ReminderPreferencesImpl::class.java).setRateUsed(true)
    openGooglePlay()
  }
  fun onClickToWriteUs() {
    AnalyticsTracker.reportContactUs("RTR")
    App.router.sendContactUs()
  }

  fun onDeleteNoteClick(){
    lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
    AnalyticsTracker.reportDeleteButton("RTR", 0)
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }


  override fun onDestroy() {
    rtrDisposable?.dispose()

    compositeDisposable.dispose()

    super.onDestroy()
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Each new presenter starts with the flashlight off, whatever was saved earlier.
    cameraPreferences.setFlashlightEnabled(false)
  }

  fun onGalleryPermissionsDenied() {
  }

  fun onGalleryPermissionsGranted() {
    viewState.showCameraControlViews(PickFromGalleryState())
    router.navigateToActivity("gallery_screen")
  }

  /**
   * The permission request comes last; its outcome returns through onCameraPermissionsGranted or
   * onCameraPermissionsDenied.
   */
  fun onNeedCameraPreview() {
    viewState.prepareTabLayout()
    viewState.showCameraControlViews(InitializingState())
    viewState.initializeCamera()
    viewState.requestCameraPermissions()
  }

  fun onNeedPermissionsClick() {
    viewState.requestCameraPermissions()
  }

  fun onOpenEditNoteClick() {
    // The note opens unlocked if the user is premium or this result was trial-unlocked, and
    // carries the last recognized text.
    val title = NewNoteData(isUnlocked = trialCardUnlocked || isPremium, data = RecognitionResult(lastRtrText))
    router.navigateToActivity("new_note_screen", title)
  }

  fun onPhotoFlashlightButtonClick() {
    cameraPreferences.toggleFlashlightEnabled()
    lastStaticControlViewsState = getPhotoModeIdleState()
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  fun onPhotoModeClick(currentState: CameraControlViewsState) {
    trialCardUnlocked = false
    cameraPreferences.setCameraMode(0L)
    // Disposing a running recognition first stops later emissions from redrawing the recognition
    // panel over photo mode.
    when (currentState) {
      is RtrModeRecognitionState -> cancelRtrRecognition()
    }
    lastStaticControlViewsState = getPhotoModeIdleState()
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  fun onPickFromGalleryClick(currentState: CameraControlViewsState) {
    when (currentState) {
      is RtrModeRecognitionState -> cancelRtrRecognition()
    }
    viewState.requestGalleryPermissions()
  }

  fun onPictureTaken(result: CaptureResult) {
    // first() throws if the capture produced no URIs, so at least one is required.
    val photoUri = result.uris.first()
    router.navigateToActivity("preview_screen", photoUri)
  }

  /**
   * Only the idle and preview states are rebuilt; a preview keeps its text but gets the new
   * language ids, and any other state is logged without a redraw.
   */
  fun onRecognizeLanguagesUpdated(currentState: CameraControlViewsState) {
    val recognizeLanguagesIds = recognizePreferences.getRecognizeLanguages().map {
      it.shortNameResId
    }
    when (currentState) {
      is RtrModeIdleState -> lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
      is RtrModePreviewState -> lastStaticControlViewsState = RtrModePreviewState(
          recognizedText = currentState.recognizedText,
          recognizeLanguagesNamesIds = recognizeLanguagesIds
      )
      else -> {
        Logger.w(TAG, "Unexpected state in onRecognizeLanguagesUpdated")
        return
      }
    }
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  fun onRtrChangeOcrLanguagesClick(currentState: CameraControlViewsState) {
    when (currentState) {
      is RtrModeRecognitionState -> stopRtrRecognition()
    }
    App.router.showDialog("recognize_language_dialog_screen", null)
  }

  fun onRtrFlashlightClick(currentState: CameraControlViewsState) {
    cameraPreferences.toggleFlashlightEnabled()
    when (currentState) {
      is RtrModeIdleState -> {
        lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
        viewState.showCameraControlViews(lastStaticControlViewsState)
      }
      is RtrModeRecognitionState ->
        viewState.showCameraControlViews(
            getRtrModeRecognitionStateNewInstance(currentState.recognizedText))
      else -> Logger.w(TAG, "Unexpected state in onRtrFlashlightClick")
    }

  }

  fun onRtrModeClick() {
    cameraPreferences.setCameraMode(1L)
    lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
    viewState.showCameraControlViews(lastStaticControlViewsState)
  }

  fun onRtrPoweredByRtrSdkClick() {
    router.navigateToActivity("rtr_promo_screen")
  }

  fun onRtrRepeatButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
    // The idle panel is shown briefly; startRtrRecognition replaces it with the recognition panel
    // at once.
    lastStaticControlViewsState = getRtrModeIdleStateNewInstance()
    viewState.showCameraControlViews(lastStaticControlViewsState)
    startRtrRecognition(cameraInfoForRtr)
  }

  fun onRtrShareClick(text: String) {
    AnalyticsTracker.reportShareButton("RTR")
    tryShare(text)
  }

  fun onRtrStartButtonClick(cameraInfoForRtr: CameraInfoForRtr) {
    // A new run needs its own unlock, so the earlier trial unlock is cleared.
    trialCardUnlocked = false
    startRtrRecognition(cameraInfoForRtr)
  }

  fun onRtrStopButtonClick() {
    stopRtrRecognition()
  }

  fun onStart() {
    // Each call adds another subscription; an error is only logged and leaves isPremium unchanged.
    compositeDisposable.add(premiumInteractor.isPremiumSingle().subscribe(
        { setPremium(it) },
        { handleUnlockError(it) }
    ))
  }

  fun onTakePictureButtonClick() {
    trialCardUnlocked = false
    viewState.showCameraControlViews(PhotoModePictureTakingState())
    viewState.takePicture()
  }

  /**
   * Inverted result: true means the selection stays locked, false means premium or a trial unlock
   * allowed it.
   */
  fun onTextSelectedAndNotLink(): Boolean {
    return if (checkPremiumOrTryUnlock()) {
      false
    } else {
      true
    }
  }

  fun openNotesListClick() {
    router.navigateToActivity("notes_screen")
  }

  companion object {
     private const val TAG = "CameraPresenter"
  }
}
