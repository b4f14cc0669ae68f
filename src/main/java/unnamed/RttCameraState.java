/*
 * Abstract real-time translation camera state. Entering it shows the RTT idle view, sets capture
 * and focus mode to 2, and subscribes to the premium status, which updates the premium flag when
 * it emits. A camera-button press goes ahead only for premium users or when a trial unlock is
 * available: it stores the camera info and calls the subclass's onTrialAllowed. Otherwise it
 * replaces the screen with the trial dialog.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;

import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public abstract class RttCameraState extends ModeCameraState {
   private final TrialInteractor trialInteractor;
   private final PremiumStatusProvider premiumInteractor;
   /**
    * False until the premium Single emits true; only isTrialAvailable reads it.
    */
   private boolean premium;
   private final RttSharedData rttSharedData;
   private final ModeInteractor modeInteractor;
   private final RealtimeTranslator realtimeInteractor;

   /**
    * A new subscription is started on every onStateEnter, so re-entering the state subscribes
    * again; the value is delivered through setPremium.
    */
   private final void subscribePremiumStatus() {
      Single premiumStatus = this.premiumInteractor.observePremium();
      SchedulerProvider schedulerProvider = this.getPreferences();
      Scheduler scheduler = schedulerProvider.mainThread();
      premiumStatus = premiumStatus.subscribeOn(scheduler);
      Consumer consumer = (Consumer)(new Consumer() {
         public final void onPremiumStatus(Boolean isPremium) {
            RttCameraState state = RttCameraState.this;
            Intrinsics.checkNotNullExpressionValue(isPremium, "isPremium");
            RttCameraState.setPremium(state, isPremium);
         }

         @Override
         public void accept(Object value) {
            this.onPremiumStatus((Boolean)value);
         }
      });
      premiumStatus.subscribe(consumer);
   }

   /**
    * Premium users pass regardless of trial state; otherwise the trial interactor decides.
    * Checking does not consume an unlock.
    */
   private final boolean isTrialAvailable() {
      return this.premium || this.trialInteractor.isUnlockAvailable();
   }

   protected final RttSharedData getRttSharedData() {
      return this.rttSharedData;
   }

   protected final ModeInteractor getModeInteractor() {
      return this.modeInteractor;
   }

   protected final RealtimeTranslator getRealtimeInteractor() {
      return this.realtimeInteractor;
   }

   @Override
   public void onStateEnter() {
      super.onStateEnter();
      this.initPresenter();
      this.modeInteractor.setCaptureMode(2);
      this.modeInteractor.setFocusMode(2);
      this.subscribePremiumStatus();
   }

   /**
    * Builds the idle view from the current flashlight settings, language pair and offline status;
    * flashlight clicks call this again after toggling.
    */
   @Override
   protected void initPresenter() {
      RttView viewState = this.getViewState();
      FlashlightData cameraSettings = this.getCameraSettings();
      LanguageSelection.LanguagePair languagePair = this.realtimeInteractor.getLanguagePair();
      viewState.showRttIdle(new RttInfo(cameraSettings, languagePair, this.rttSharedData.getRttOfflineStatusData()));
   }

   protected abstract void onTrialAllowed();

   /**
    * Switches the screen to the RTR idle mode through the camera interactor.
    */
   @Override
   public void onRttToggleClick() {
      super.onRttToggleClick();
      this.getCameraInteractor().showRtrIdle();
   }

   @Override
   public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
      Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
      super.onCameraButtonClick(cameraInfoForRtr);
      if (this.isTrialAvailable()) {
         this.getRttInteractor().setCameraInfoForRtr(cameraInfoForRtr);
         this.onTrialAllowed();
      } else {
         // Without premium or an available trial, replaces the current screen with the trial
         // dialog, passing 4 as its data.
         this.getNavigator().replaceWithData("trial_dialog_screen", 4);
      }

   }

   /**
    * Static setter that the subscription consumer uses to write the private flag.
    */
   public static final void setPremium(RttCameraState state, boolean premium) {
      state.premium = premium;
   }

   public RttCameraState(RttDependencies dependencies, RttSharedData rttSharedData, ModeInteractor modeInteractor, RealtimeTranslator realtimeTranslationInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor) {
      super(dependencies);
      Intrinsics.checkNotNullParameter(dependencies, "dependencies");
      Intrinsics.checkNotNullParameter(rttSharedData, "rttSharedData");
      Intrinsics.checkNotNullParameter(modeInteractor, "modeInteractor");
      Intrinsics.checkNotNullParameter(realtimeTranslationInteractor, "realtimeTranslationInteractor");
      Intrinsics.checkNotNullParameter(premiumInteractor, "premiumInteractor");
      Intrinsics.checkNotNullParameter(trialInteractor, "trialInteractor");
      this.rttSharedData = rttSharedData;
      this.modeInteractor = modeInteractor;
      this.realtimeInteractor = realtimeTranslationInteractor;
      this.premiumInteractor = premiumInteractor;
      this.trialInteractor = trialInteractor;
   }
}
