/*
 * Runs the camera screen as a state machine in which each show method swaps the current
 * CameraState for one lazily built state object. A swap calls onStateLeave on the old state and
 * then onStateEnter on the new one. State objects are built on first use from the RttInteractors
 * and RttView given to the constructor, plus one shared RttDependencies bundle that carries this
 * machine as its CameraActions, which gives states a handle back to these show methods. The
 * realtime translation states also share one RttSharedData instance. States that report an active
 * camera are remembered so restoreLastStaticState can return to the latest one.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * Keeps one instance per state for its whole lifetime. A state shown again later keeps whatever
 * fields it set on earlier visits, such as InitState's firstStart flag.
 */
public final class CameraStateMachine implements CameraActions {
   /**
    * Kotlin property references, one per delegated property. Slot 0 is the shared dependency
    * bundle and slots 1 to 19 are the states, in the same order the getters below index them.
    * Adding a state means adding its reference here and keeping each getter's index aligned with
    * its position.
    */
   static final KProperty[] stateProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "stateCommonDependencies", "getRttDependencies()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttDependencies;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "EMPTY_STATE", "getEMPTY_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/EmptyState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "INIT_STATE", "getINIT_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/InitState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "PHOTO_IDLE_STATE", "getPHOTO_IDLE_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/PhotoIdleState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "PHOTO_PICTURE_TAKING_STATE", "getPHOTO_PICTURE_TAKING_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/PictureTakingState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "PICK_FROM_GALLERY_STATE", "getPICK_FROM_GALLERY_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/PickFromGalleryState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTR_IDLE_STATE", "getRTR_IDLE_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RtrIdleState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTR_RECOGNITION_STATE", "getRTR_RECOGNITION_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RtrRecognitionState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTR_PREVIEW_STATE", "getRTR_PREVIEW_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RtrPreviewState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_IDLE_STATE", "getRTT_ONLINE_IDLE_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineIdleState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_IDLE_TIMEOUT_STATE", "getRTT_ONLINE_IDLE_TIMEOUT_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineIdleTimeoutState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_IDLE_USE_OFFLINE_STATE", "getRTT_ONLINE_IDLE_USE_OFFLINE_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineIdleUseOfflineState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_RECOGNITION_STATE", "getRTT_ONLINE_RECOGNITION_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineRecognitionState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_TRANSLATION_STATE", "getRTT_ONLINE_TRANSLATION_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineTranslationState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_ERROR_STATE", "getRTT_ONLINE_ERROR_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlineErrorState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_ONLINE_PREVIEW_STATE", "getRTT_ONLINE_PREVIEW_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOnlinePreviewState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_OFFLINE_IDLE_STATE", "getRTT_OFFLINE_IDLE_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOfflineIdleState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_OFFLINE_RECOGNITION_STATE", "getRTT_OFFLINE_RECOGNITION_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOfflineRecognitionState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_OFFLINE_TRANSLATION_STATE", "getRTT_OFFLINE_TRANSLATION_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOfflineTranslationState;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraStateMachine.class), "RTT_OFFLINE_PREVIEW_STATE", "getRTT_OFFLINE_PREVIEW_STATE()Lcom/mitavik/mobile/textgrabber/app/ui/presentation/camera/presenter/state/RttOfflinePreviewState;"))};
   /**
    * Produces the single RttDependencies object that every state factory below passes to its
    * state, so all states share it.
    */
   private final Lazy stateCommonDependenciesDelegate;
   /**
    * Built eagerly, unlike the states, starting from an OfflineRttStatusData with all three values
    * false. The same object is handed by reference to each of the eleven realtime translation
    * states, seven online and four offline, so any change made through it is visible to all of
    * them.
    */
   private final RttSharedData stateFlags = new RttSharedData(new OfflineRttStatusData(false, false, false));
   /**
    * Each delegate wraps a factory set up in the constructor. Kotlin's default synchronized lazy
    * builds the state on first access and returns that same instance on every later access.
    */
   private final Lazy emptyStateDelegate;
   private final Lazy initStateDelegate;
   private final Lazy photoIdleStateDelegate;
   private final Lazy photoPictureTakingStateDelegate;
   private final Lazy pickFromGalleryStateDelegate;
   private final Lazy rtrIdleStateDelegate;
   private final Lazy rtrRecognitionStateDelegate;
   private final Lazy rtrPreviewStateDelegate;
   /**
    * From here down, every delegate builds a realtime translation state, and each of those
    * factories passes stateFlags as well as the shared bundle.
    */
   private final Lazy rttOnlineIdleStateDelegate;
   private final Lazy rttOnlineIdleTimeoutStateDelegate;
   private final Lazy rttOnlineIdleUseOfflineStateDelegate;
   private final Lazy rttOnlineRecognitionStateDelegate;
   private final Lazy rttOnlineTranslationStateDelegate;
   private final Lazy rttOnlineErrorStateDelegate;
   private final Lazy rttOnlinePreviewStateDelegate;
   private final Lazy rttOfflineIdleStateDelegate;
   private final Lazy rttOfflineRecognitionStateDelegate;
   private final Lazy rttOfflineTranslationStateDelegate;
   private final Lazy rttOfflinePreviewStateDelegate;
   /**
    * Latest state whose isCameraActive returned true when it was entered. It stays null until such
    * a state is entered and is never cleared afterwards.
    */
   private CameraState lastStaticState;
   /**
    * Null from object creation until the constructor's last line assigns the empty state. setState
    * dereferences it, so no transition may run before that assignment.
    */
   private CameraState currentState;
   /**
    * Read each time a factory runs, not at construction, so each interactor or preference is
    * fetched only when its first state is built.
    */
   private final RttInteractors dependencies;
   /**
    * Passed into the shared RttDependencies bundle as the view that every state draws on.
    */
   private final RttView view;

   /**
    * Builds the bundle on first call and returns the cached one afterwards. Every state factory
    * calls this, so whichever state is built first also builds the bundle.
    */
   private final RttDependencies getRttDependencies() {
      Lazy lazy = this.stateCommonDependenciesDelegate;
      KProperty property = stateProperties[0];
      return (RttDependencies)lazy.getValue();
   }

   /**
    * The constructor calls this to set the initial current state. That first call builds the empty
    * state and, through its factory, the shared bundle before any other state exists.
    */
   private final EmptyState getEMPTY_STATE() {
      Lazy lazy = this.emptyStateDelegate;
      KProperty property = stateProperties[1];
      return (EmptyState)lazy.getValue();
   }

   private final InitState getINIT_STATE() {
      Lazy lazy = this.initStateDelegate;
      KProperty property = stateProperties[2];
      return (InitState)lazy.getValue();
   }

   private final PhotoIdleState getPHOTO_IDLE_STATE() {
      Lazy lazy = this.photoIdleStateDelegate;
      KProperty property = stateProperties[3];
      return (PhotoIdleState)lazy.getValue();
   }

   private final PictureTakingState getPHOTO_PICTURE_TAKING_STATE() {
      Lazy lazy = this.photoPictureTakingStateDelegate;
      KProperty property = stateProperties[4];
      return (PictureTakingState)lazy.getValue();
   }

   private final PickFromGalleryState getPICK_FROM_GALLERY_STATE() {
      Lazy lazy = this.pickFromGalleryStateDelegate;
      KProperty property = stateProperties[5];
      return (PickFromGalleryState)lazy.getValue();
   }

   private final RtrIdleState getRTR_IDLE_STATE() {
      Lazy lazy = this.rtrIdleStateDelegate;
      KProperty property = stateProperties[6];
      return (RtrIdleState)lazy.getValue();
   }

   private final RtrRecognitionState getRTR_RECOGNITION_STATE() {
      Lazy lazy = this.rtrRecognitionStateDelegate;
      KProperty property = stateProperties[7];
      return (RtrRecognitionState)lazy.getValue();
   }

   private final RtrPreviewState getRTR_PREVIEW_STATE() {
      Lazy lazy = this.rtrPreviewStateDelegate;
      KProperty property = stateProperties[8];
      return (RtrPreviewState)lazy.getValue();
   }

   /**
    * Returns RttOnlinePresenter, the type built by its factory; the cast after getValue relies on
    * the factory and this return type staying in step.
    */
   private final RttOnlinePresenter getRTT_ONLINE_IDLE_STATE() {
      Lazy lazy = this.rttOnlineIdleStateDelegate;
      KProperty property = stateProperties[9];
      return (RttOnlinePresenter)lazy.getValue();
   }

   private final RttOnlineTimeoutPresenter getRTT_ONLINE_IDLE_TIMEOUT_STATE() {
      Lazy lazy = this.rttOnlineIdleTimeoutStateDelegate;
      KProperty property = stateProperties[10];
      return (RttOnlineTimeoutPresenter)lazy.getValue();
   }

   private final RttOfflineStatePresenter getRTT_ONLINE_IDLE_USE_OFFLINE_STATE() {
      Lazy lazy = this.rttOnlineIdleUseOfflineStateDelegate;
      KProperty property = stateProperties[11];
      return (RttOfflineStatePresenter)lazy.getValue();
   }

   private final RttOnlineRecognitionPresenter getRTT_ONLINE_RECOGNITION_STATE() {
      Lazy lazy = this.rttOnlineRecognitionStateDelegate;
      KProperty property = stateProperties[12];
      return (RttOnlineRecognitionPresenter)lazy.getValue();
   }

   private final RttOnlineTranslationPresenter getRTT_ONLINE_TRANSLATION_STATE() {
      Lazy lazy = this.rttOnlineTranslationStateDelegate;
      KProperty property = stateProperties[13];
      return (RttOnlineTranslationPresenter)lazy.getValue();
   }

   private final RttOnlineErrorState getRTT_ONLINE_ERROR_STATE() {
      Lazy lazy = this.rttOnlineErrorStateDelegate;
      KProperty property = stateProperties[14];
      return (RttOnlineErrorState)lazy.getValue();
   }

   private final RttOnlinePreviewPresenter getRTT_ONLINE_PREVIEW_STATE() {
      Lazy lazy = this.rttOnlinePreviewStateDelegate;
      KProperty property = stateProperties[15];
      return (RttOnlinePreviewPresenter)lazy.getValue();
   }

   private final RttOfflineIdleState getRTT_OFFLINE_IDLE_STATE() {
      Lazy lazy = this.rttOfflineIdleStateDelegate;
      KProperty property = stateProperties[16];
      return (RttOfflineIdleState)lazy.getValue();
   }

   private final RttOfflineRecognitionState getRTT_OFFLINE_RECOGNITION_STATE() {
      Lazy lazy = this.rttOfflineRecognitionStateDelegate;
      KProperty property = stateProperties[17];
      return (RttOfflineRecognitionState)lazy.getValue();
   }

   private final RttOfflineTranslationState getRTT_OFFLINE_TRANSLATION_STATE() {
      Lazy lazy = this.rttOfflineTranslationStateDelegate;
      KProperty property = stateProperties[18];
      return (RttOfflineTranslationState)lazy.getValue();
   }

   private final RttOfflinePreviewState getRTT_OFFLINE_PREVIEW_STATE() {
      Lazy lazy = this.rttOfflinePreviewStateDelegate;
      KProperty property = stateProperties[19];
      return (RttOfflinePreviewState)lazy.getValue();
   }

   /**
    * Runs the old state's leave hook before the swap and the new state's enter hook after it, so
    * inside onStateEnter the entered state is already current. If onStateEnter asks for another
    * transition, that nested call leaves and replaces this state first. Control then returns here,
    * and the active-camera check still looks at the state passed in, not at the one now current.
    */
   private final void setState(CameraState state) {
      // This hook runs even when the argument is already the current state, so showing a state
      // again restarts it with a leave and an enter rather than doing nothing.
      this.currentState.onStateLeave();
      this.currentState = state;
      this.currentState.onStateEnter();
      // Only states that report an active camera are recorded. EmptyState and InitState return an
      // unassigned false field and leave lastStaticState unchanged, while PhotoIdleState returns
      // true and is recorded.
      if (state.isCameraActive()) {
         this.lastStaticState = state;
      }

   }

   /**
    * Returns the live state object, which is the empty state right after construction.
    */
   public CameraState getCurrentState() {
      return this.currentState;
   }

   /**
    * Leaving for the empty state runs the current state's leave hook. Because the empty state
    * reports an inactive camera, lastStaticState still points at the previous camera-active state.
    */
   public void showEmptyState() {
      this.setState((CameraState)this.getEMPTY_STATE());
   }

   /**
    * The same InitState serves every call, so only the first entry whose camera becomes ready
    * takes its first-start branch. Later entries go back through restoreLastStaticState.
    */
   public void showInitState() {
      this.setState((CameraState)this.getINIT_STATE());
   }

   @Override
   public void showPhotoIdle() {
      this.setState((CameraState)this.getPHOTO_IDLE_STATE());
   }

   /**
    * PhotoIdleState calls this after tracking a camera button click.
    */
   @Override
   public void showPhotoPictureTaking() {
      this.setState((CameraState)this.getPHOTO_PICTURE_TAKING_STATE());
   }

   /**
    * Reached from PhotoIdleState's gallery click, after its analytics call.
    */
   @Override
   public void showPickFromGallery() {
      this.setState((CameraState)this.getPICK_FROM_GALLERY_STATE());
   }

   /**
    * Reached from InitState when the stored capture mode is 1, and from PhotoIdleState when the
    * focus mode is 1.
    */
   @Override
   public void showRtrIdle() {
      this.setState((CameraState)this.getRTR_IDLE_STATE());
   }

   @Override
   public void showRtrRecognition() {
      this.setState((CameraState)this.getRTR_RECOGNITION_STATE());
   }

   @Override
   public void showRtrPreview() {
      this.setState((CameraState)this.getRTR_PREVIEW_STATE());
   }

   /**
    * InitState and PhotoIdleState pick this when the mode interactor reports auto capture off.
    */
   @Override
   public void showRttOnlineIdle() {
      this.setState((CameraState)this.getRTT_ONLINE_IDLE_STATE());
   }

   @Override
   public void showRttOnlineIdleUseOffline() {
      this.setState((CameraState)this.getRTT_ONLINE_IDLE_USE_OFFLINE_STATE());
   }

   @Override
   public void showRttOnlineIdleTimeout() {
      this.setState((CameraState)this.getRTT_ONLINE_IDLE_TIMEOUT_STATE());
   }

   @Override
   public void showRttOnlineRecognition() {
      this.setState((CameraState)this.getRTT_ONLINE_RECOGNITION_STATE());
   }

   @Override
   public void showRttOnlineTranslation() {
      this.setState((CameraState)this.getRTT_ONLINE_TRANSLATION_STATE());
   }

   @Override
   public void showRttOnlineError() {
      this.setState((CameraState)this.getRTT_ONLINE_ERROR_STATE());
   }

   @Override
   public void showRttOnlinePreview() {
      this.setState((CameraState)this.getRTT_ONLINE_PREVIEW_STATE());
   }

   /**
    * InitState and PhotoIdleState pick this when the mode interactor reports auto capture on.
    */
   @Override
   public void showRttOfflineIdle() {
      this.setState((CameraState)this.getRTT_OFFLINE_IDLE_STATE());
   }

   @Override
   public void showRttOfflineRecognition() {
      this.setState((CameraState)this.getRTT_OFFLINE_RECOGNITION_STATE());
   }

   @Override
   public void showRttOfflineTranslation() {
      this.setState((CameraState)this.getRTT_OFFLINE_TRANSLATION_STATE());
   }

   @Override
   public void showRttOfflinePreview() {
      this.setState((CameraState)this.getRTT_OFFLINE_PREVIEW_STATE());
   }

   /**
    * Re-enters the stored state through setState, so it gets a fresh onStateEnter. For example,
    * after photo idle, then empty, then init, this returns to that same PhotoIdleState instance.
    */
   @Override
   public void restoreLastStaticState() {
      CameraState lastState = this.lastStaticState;
      // With no camera-active state recorded yet, this throws IllegalStateException before any
      // leave hook runs, so the current state stays as it was.
      if (lastState == null) {
         throw new IllegalStateException("No last static state");
      } else {
         this.setState(lastState);
      }
   }

   /**
    * Only stores the collaborators and registers factories. No state and no dependency bundle is
    * built until the last line asks for the empty state.
    */
   public CameraStateMachine(RttInteractors dependencies, RttView view) {
      super();
      // Kotlin's parameter check makes a null argument fail here, before anything is stored.
      Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.dependencies = dependencies;
      this.view = view;
      // The shared bundle holds this machine as CameraActions, the view, a FlashlightData with
      // both flags false, the router, the analytics interactor, a RecognitionData holding null and
      // the scheduler provider. Because the bundle is built once, that flashlight and recognition
      // data is common to every state. The machine passes itself in while its constructor may
      // still be running, because the empty state built at the end triggers this factory.
      this.stateCommonDependenciesDelegate = LazyKt.lazy((Function0)(new Function0() {
         // Lazy calls invoke, which only forwards to the typed create; every factory below repeats
         // this pattern.
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttDependencies create() {
            return new RttDependencies((CameraActions)CameraStateMachine.this, CameraStateMachine.this.view, new com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData(false, false), CameraStateMachine.this.dependencies.getRouter(), CameraStateMachine.this.dependencies.getAnalyticsInteractor(), new RecognitionData(null), CameraStateMachine.this.dependencies.getSchedulerProvider());
         }
      }));
      // The empty state needs nothing beyond the shared bundle.
      this.emptyStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final EmptyState create() {
            return new EmptyState(CameraStateMachine.this.getRttDependencies());
         }
      }));
      // The mode interactor is what InitState reads on first camera readiness to choose the next
      // state.
      this.initStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final InitState create() {
            return new InitState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.dependencies.getCameraModeInteractor());
         }
      }));
      // These feed PhotoIdleState's capture-mode write on entry, its source language list, and the
      // available count it tracks on camera clicks.
      this.photoIdleStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final PhotoIdleState create() {
            return new PhotoIdleState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getRecognizePreferences(), CameraStateMachine.this.dependencies.getTrialInteractor());
         }
      }));
      // Picture taking and gallery picking, the next factory, each take only the shared bundle.
      this.photoPictureTakingStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final PictureTakingState create() {
            return new PictureTakingState(CameraStateMachine.this.getRttDependencies());
         }
      }));
      this.pickFromGalleryStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final PickFromGalleryState create() {
            return new PickFromGalleryState(CameraStateMachine.this.getRttDependencies());
         }
      }));
      // Realtime recognition idle adds the mode interactor, the realtime recognition interactor
      // and the camera preferences.
      this.rtrIdleStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RtrIdleState create() {
            return new RtrIdleState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getCameraRealtimeRecognitionInteractor(), CameraStateMachine.this.dependencies.getCameraPreferences());
         }
      }));
      // Recognition needs only the realtime recognition interactor besides the bundle.
      this.rtrRecognitionStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RtrRecognitionState create() {
            return new RtrRecognitionState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.dependencies.getCameraRealtimeRecognitionInteractor());
         }
      }));
      // The realtime recognition preview takes the widest set of the recognition states: notes,
      // premium, trial, recognize preferences and online dialog preferences.
      this.rtrPreviewStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RtrPreviewState create() {
            return new RtrPreviewState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.dependencies.getCameraRealtimeRecognitionInteractor(), CameraStateMachine.this.dependencies.getNoteInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor(), CameraStateMachine.this.dependencies.getRecognizePreferences(), CameraStateMachine.this.dependencies.getOnlineDialogPreferences());
         }
      }));
      // Online translation idle is the first state given stateFlags. It combines the online,
      // network and matcher-language interactors with mode, premium, trial and realtime
      // recognition.
      this.rttOnlineIdleStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlinePresenter create() {
            return new RttOnlinePresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getOnlineRttInteractor(), CameraStateMachine.this.dependencies.getNetworkInteractor(), CameraStateMachine.this.dependencies.getMatcherLanguagesInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor(), CameraStateMachine.this.dependencies.getCameraRealtimeRecognitionInteractor());
         }
      }));
      // Takes the same arguments as online idle except the realtime recognition interactor.
      this.rttOnlineIdleTimeoutStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlineTimeoutPresenter create() {
            return new RttOnlineTimeoutPresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getOnlineRttInteractor(), CameraStateMachine.this.dependencies.getNetworkInteractor(), CameraStateMachine.this.dependencies.getMatcherLanguagesInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor());
         }
      }));
      // Takes the online, network and matcher-language interactors, but no mode, premium or trial
      // interactor.
      this.rttOnlineIdleUseOfflineStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOfflineStatePresenter create() {
            return new RttOfflineStatePresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOnlineRttInteractor(), CameraStateMachine.this.dependencies.getNetworkInteractor(), CameraStateMachine.this.dependencies.getMatcherLanguagesInteractor());
         }
      }));
      // Online recognition and translation, the next factory, each take only the bundle, the flags
      // and the online interactor.
      this.rttOnlineRecognitionStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlineRecognitionPresenter create() {
            return new RttOnlineRecognitionPresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOnlineRttInteractor());
         }
      }));
      this.rttOnlineTranslationStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlineTranslationPresenter create() {
            return new RttOnlineTranslationPresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOnlineRttInteractor());
         }
      }));
      // The error state gets the online idle set minus the network and realtime recognition
      // interactors.
      this.rttOnlineErrorStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlineErrorState create() {
            return new RttOnlineErrorState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getOnlineRttInteractor(), CameraStateMachine.this.dependencies.getMatcherLanguagesInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor());
         }
      }));
      // Online preview adds the note, premium and trial interactors to the online interactor.
      this.rttOnlinePreviewStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOnlinePreviewPresenter create() {
            return new RttOnlinePreviewPresenter(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOnlineRttInteractor(), CameraStateMachine.this.dependencies.getNoteInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor());
         }
      }));
      // Offline idle mirrors online idle but takes the offline interactor instead of the online
      // one, and has no network interactor.
      this.rttOfflineIdleStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOfflineIdleState create() {
            return new RttOfflineIdleState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getCameraModeInteractor(), CameraStateMachine.this.dependencies.getOfflineRttInteractor(), CameraStateMachine.this.dependencies.getMatcherLanguagesInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor(), CameraStateMachine.this.dependencies.getCameraRealtimeRecognitionInteractor());
         }
      }));
      // Offline recognition and translation, the next factory, take only the bundle, the flags and
      // the offline interactor.
      this.rttOfflineRecognitionStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOfflineRecognitionState create() {
            return new RttOfflineRecognitionState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOfflineRttInteractor());
         }
      }));
      this.rttOfflineTranslationStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOfflineTranslationState create() {
            return new RttOfflineTranslationState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOfflineRttInteractor());
         }
      }));
      // Offline preview mirrors online preview, using the offline interactor.
      this.rttOfflinePreviewStateDelegate = LazyKt.lazy((Function0)(new Function0() {
         @Override
         public Object invoke() {
            return this.create();
         }

         public final RttOfflinePreviewState create() {
            return new RttOfflinePreviewState(CameraStateMachine.this.getRttDependencies(), CameraStateMachine.this.stateFlags, CameraStateMachine.this.dependencies.getOfflineRttInteractor(), CameraStateMachine.this.dependencies.getNoteInteractor(), CameraStateMachine.this.dependencies.getPremiumInteractor(), CameraStateMachine.this.dependencies.getTrialInteractor());
         }
      }));
      // Assigned directly instead of through setState. No leave hook runs on the null field, and
      // the empty state's onStateEnter is not called here.
      this.currentState = (CameraState)this.getEMPTY_STATE();
   }
}
