/*
 * Abstract state for a finished real-time translation shown as a preview note. Entering it
 * subscribes to the premium status, unless a trial is already unlocked, and shows the preview with
 * the translated text and its engine. A premium emission marks the trial as unlocked; a
 * non-premium one tries to spend a trial unlock and may show the trial dialog. From here the user
 * can share, save (a pinned note is stored and the single-note screen opens), delete, or press the
 * camera button, which repeats the premium/trial check before onTrialAllowed.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class RttNoteCameraState extends PhotoCameraState {
   private final TrialInteractor trialInteractor;
   private final PremiumStatusProvider premiumInteractor;
   /**
    * Set when a trial unlock is spent or premium is confirmed; while it is true,
    * subscribePremiumStatus does nothing. Photo-mode, delete and camera-button clicks clear it.
    */
   private boolean trialUnlocked;
   /**
    * Last premium value received; only isTrialAvailable reads it.
    */
   private boolean premium;
   private final NoteInteractor noteInteractor;
   private final RealtimeTranslator rttInteractor;
   private final RttSharedData rttSharedData;

   /**
    * Only checks whether an unlock exists; unlike unlockTrial it never spends one.
    */
   private final boolean isTrialAvailable() {
      return this.premium || this.trialInteractor.isUnlockAvailable();
   }

   /**
    * Skipped once a trial is unlocked, so re-entering the state does not spend a second unlock
    * through setPremiumStatus.
    */
   private final void subscribePremiumStatus() {
      if (!this.trialUnlocked) {
         Single premiumStatus = this.premiumInteractor.observePremium();
         SchedulerProvider schedulerProvider = this.getPreferences();
         Scheduler scheduler = schedulerProvider.mainThread();
         premiumStatus = premiumStatus.subscribeOn(scheduler);
         // Function reference to onPremiumStatus that is wrapped in PremiumStatusConsumer; invoke
         // unboxes the Boolean and returns Unit, which passes that consumer's non-null check.
         final class PremiumStatusReference extends FunctionReference implements Function1 {
            PremiumStatusReference(RttNoteCameraState state) {
               super(1, state);
            }

            @Override
            public Object invoke(Object p1) {
               this.onPremiumStatus(((Boolean)p1).booleanValue());
               return Unit.INSTANCE;
            }

            public final void onPremiumStatus(boolean p1) {
               RttNoteCameraState.setPremium((RttNoteCameraState)this.receiver, p1);
            }

            @Override
            public final String getName() {
               return "onPremiumStatus";
            }

            @Override
            public final KClass getOwner() {
               return Reflection.getOrCreateKotlinClass(RttNoteCameraState.class);
            }

            @Override
            public final String getSignature() {
               return "onPremiumStatus(Z)V";
            }
         }
         Function1 handler = (Function1)(new PremiumStatusReference(this));
         premiumStatus.subscribe((Consumer)(new PremiumStatusConsumer(handler)));
      }
   }

   /**
    * Spends an unlock when one is available and marks the trial unlocked. The dialog check runs in
    * both branches, so the dialog can appear right after a successful unlock.
    */
   private final boolean unlockTrial() {
      boolean unlocked;
      if (this.trialInteractor.isUnlockAvailable()) {
         this.trialInteractor.unlock();
         this.trialUnlocked = true;
         unlocked = true;
      } else {
         unlocked = false;
      }

      this.showTrialDialog();
      return unlocked;
   }

   /**
    * Shows the dialog only when the trial interactor asks for it, using the dialog type that
    * interactor chooses.
    */
   private final void showTrialDialog() {
      if (this.trialInteractor.shouldShowTrialDialog()) {
         this.getNavigator().replaceWithData("trial_dialog_screen", this.trialInteractor.getTrialDialogType());
      }

   }

   private final void resetTrialUnlocked() {
      this.trialUnlocked = false;
   }

   protected abstract String getScreenName();

   /**
    * Builds a pinned note from the recognized text, adds the translated text under the normalized
    * language pair of the latest translation result, and makes that pair the note's current one.
    */
   private final LanguageSelection createNote() {
      LanguageSelection note = LanguageSelection.ofText((CharSequence)this.rttInteractor.getRecognizedText());
      Intrinsics.checkNotNullExpressionValue(note, "note");
      note.setPinned(true);
      TranslateResult translateResult = this.rttInteractor.getTranslateResult();
      TranslationData translationData = this.makeTranslatedText(translateResult);
      // The same normalized pair is used as the map key and as the note's pair, so the two always
      // match.
      LanguageSelection.LanguagePair languagePair = LanguagePairUtils.normalizePair(translateResult.getLanguagePair());
      Map translatedTexts = (Map)note.getTranslations();
      Intrinsics.checkNotNullExpressionValue(translatedTexts, "note.translations");
      translatedTexts.put(languagePair, translationData);
      note.setLanguagePair(languagePair);
      return note;
   }

   @Override
   public void onStateEnter() {
      super.onStateEnter();
      this.subscribePremiumStatus();
      this.initPresenter();
   }

   /**
    * Leaving for photo mode clears the unlock flag, so the next entry subscribes to premium status
    * again.
    */
   @Override
   public void onPhotoModeClick() {
      super.onPhotoModeClick();
      this.resetTrialUnlocked();
   }

   @Override
   public final void onShareNoteClick() {
      super.onShareNoteClick();
      // Shares only the translated text, not the recognized source text.
      this.getNavigator().showText(this.rttInteractor.getTranslateResult().getTranslatedText());
      this.getNotesStore().trackShareButton(this.getScreenName());
   }

   @Override
   public final void onEngineClick() {
      super.onEngineClick();
      // Only results from the RTR_SDK engine open the promo screen; other engines get nothing
      // beyond the log line.
      if (this.rttInteractor.getTranslateResult().getTranslationEngine() == TranslationEngine.RTR_SDK) {
         AppRouter.showWithData$default(this.getNavigator(), "rtr_promo_screen", (Object)null, 2, (Object)null);
      }

   }

   @Override
   public final void onDeleteNoteClick() {
      super.onDeleteNoteClick();
      // The subclass resets its note data first, then the unlock flag is cleared as on the other
      // exits.
      this.resetNoteState();
      this.resetTrialUnlocked();
   }

   protected abstract void resetNoteState();

   @Override
   public final void onSaveNoteClick() {
      super.onSaveNoteClick();
      // Tracking runs before the save is attempted, so the click is recorded even if saving fails.
      this.getNotesStore().trackSaveButton(this.getScreenName());
      LanguageSelection note = this.createNote();
      // The save emits a Long on success, and that success opens the single-note screen.
      Single saveResult = this.noteInteractor.duplicateNote(note);
      SchedulerProvider schedulerProvider = this.getPreferences();
      Scheduler scheduler = schedulerProvider.mainThread();
      saveResult = saveResult.subscribeOn(scheduler);
      Consumer consumer = (Consumer)(new Consumer() {
         public final void onNoteSaved(Long it) {
            AppRouter.showWithData$default(RttNoteCameraState.this.getNavigator(), "single_note_screen", (Object)null, 2, (Object)null);
         }

         @Override
         public void accept(Object value) {
            this.onNoteSaved((Long)value);
         }
      });
      saveResult.subscribe(consumer, (Consumer)(new Consumer() {
         @Override
         public void accept(Object error) {
            // Note was not saved; stay on the current screen.
         }
      }));
   }

   /**
    * Unlike RttCameraState, this clears the unlock flag before the check; the check itself does
    * not spend an unlock.
    */
   @Override
   public final void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
      Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
      super.onCameraButtonClick(cameraInfoForRtr);
      this.resetTrialUnlocked();
      if (this.isTrialAvailable()) {
         this.getRttInteractor().setCameraInfoForRtr(cameraInfoForRtr);
         this.onTrialAllowed();
      } else {
         this.getNavigator().replaceWithData("trial_dialog_screen", 4);
      }

   }

   private final TranslationData makeTranslatedText(TranslateResult translateResult) {
      TranslationData translationData = new TranslationData();
      translationData.setText(translateResult.getTranslatedText());
      return translationData;
   }

   protected abstract void onTrialAllowed();

   /**
    * Shows the preview built from the flashlight settings, language pair and offline status, plus
    * the translated text and engine of the latest translation result.
    */
   @Override
   protected final void initPresenter() {
      RttView viewState = this.getViewState();
      FlashlightData cameraSettings = this.getCameraSettings();
      LanguageSelection.LanguagePair languagePair = this.rttInteractor.getLanguagePair();
      OfflineRttStatusData offlineStatus = this.rttSharedData.getRttOfflineStatusData();
      String text = this.rttInteractor.getTranslateResult().getTranslatedText();
      TranslationEngine engine = this.rttInteractor.getTranslateResult().getTranslationEngine();
      viewState.showRttPreview(new RttPreviewData(cameraSettings, languagePair, offlineStatus, text, engine));
   }

   /**
    * Premium marks the trial unlocked without spending an unlock, and non-premium tries to spend
    * one. For example, a false emission while an unlock is available spends it and sets
    * trialUnlocked to true.
    */
   private final void setPremiumStatus(boolean isPremium) {
      this.premium = isPremium;
      if (isPremium) {
         this.trialUnlocked = true;
      } else {
         this.unlockTrial();
      }

   }

   /**
    * Static entry that the function reference uses to reach the private setter.
    */
   public static final void setPremium(RttNoteCameraState state, boolean isPremium) {
      state.setPremiumStatus(isPremium);
   }

   public RttNoteCameraState(RttDependencies dependencies, RttSharedData rttSharedData, RealtimeTranslator rttInteractor, NoteInteractor noteInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor) {
      super(dependencies);
      Intrinsics.checkNotNullParameter(dependencies, "dependencies");
      Intrinsics.checkNotNullParameter(rttSharedData, "rttSharedData");
      Intrinsics.checkNotNullParameter(rttInteractor, "rttInteractor");
      Intrinsics.checkNotNullParameter(noteInteractor, "noteInteractor");
      Intrinsics.checkNotNullParameter(premiumInteractor, "premiumInteractor");
      Intrinsics.checkNotNullParameter(trialInteractor, "trialInteractor");
      this.rttSharedData = rttSharedData;
      this.rttInteractor = rttInteractor;
      this.noteInteractor = noteInteractor;
      this.premiumInteractor = premiumInteractor;
      this.trialInteractor = trialInteractor;
   }
}
