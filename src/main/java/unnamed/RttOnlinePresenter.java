/*
 * Runs the idle state of online real-time translation on top of RttCameraState. On entry it tracks
 * the translate screen, subscribes to network status on the main thread, clears the offline
 * button's selected flag, and only then lets the base class enter; leaving disposes the
 * subscription. Losing the network requests the online-idle-use-offline state, while regaining it
 * clears an enabled offline flag and redraws. User actions such as the language pickers, offline
 * toggle, flashlight, gallery, photo mode and camera button run the base handler first and then
 * add tracking or navigation.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RttOnlinePresenter extends RttCameraState {
    private final String analyticsName;
    /**
     * Set in onStateEnter; it stays null if the state is left without having been entered, which
     * is why onStateLeave checks it for null.
     */
    private Disposable networkSubscription;
    private final LanguageSwapper matcherLanguagesInteractor;
    private final TextRecognizer recognizeInteractor;
    private final BooleanStateSource networkInteractor;

    public RttOnlinePresenter(RttDependencies dependencies, RttSharedData rttSharedData, ModeInteractor cameraModeInteractor, @SecondaryQualifier RealtimeTranslator realtimeTranslationInteractor, BooleanStateSource networkInteractor, LanguageSwapper matcherLanguagesInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor, TextRecognizer recognizeInteractor) {
        super(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(cameraModeInteractor, "cameraModeInteractor");
        Intrinsics.checkParameterIsNotNull(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
        Intrinsics.checkParameterIsNotNull(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
        Intrinsics.checkParameterIsNotNull(recognizeInteractor, "recognizeInteractor");
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.recognizeInteractor = recognizeInteractor;
        this.analyticsName = "rtt_online_idle";
    }

    /**
     * Example: an emission of false requests showRttOnlineIdleUseOffline(). An emission of true
     * while offlineRttEnabled is already false does nothing, so repeated online reports do not
     * redraw.
     */
    private final void handleNetworkStatus(boolean isOnline) {
        if (!isOnline) {
            this.getCameraInteractor().showRttOnlineIdleUseOffline();
        } else {
            // Сеть вернулась: выключаем офлайн-режим, если он был включён
            if (this.getRttSharedData().getRttOfflineStatusData().isOfflineRttEnabled()) {
                this.getRttSharedData().getRttOfflineStatusData().setOfflineRttEnabled(false);
                // Redraws after clearing the flag so the screen reflects that offline mode is off.
                this.initPresenter();
            }
        }
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    /**
     * The subscription and the flag reset happen before super.onStateEnter(), so whatever the base
     * entry does already sees the button unselected and the listener in place.
     */
    public void onStateEnter() {
        this.getNotesStore().trackTranslateScreen();
        Observable<Boolean> flow = this.networkInteractor.flagObservable().observeOn(this.getPreferences().mainThread());
        Function1 handler = new RttOnlinePresenter.NetworkStatusHandler(this);
        this.networkSubscription = flow.subscribe(new RttOnlineStatusConsumer(handler));
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonSelected(false);
        super.onStateEnter();
    }


    public void onStateLeave() {
        super.onStateLeave();
        Disposable subscription = this.networkSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }

    public void onFlashlightClick() {
        super.onFlashlightClick();
        this.getNotesStore().trackCameraFlashlight(this.getCameraSettings().isEnabled());
    }

    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        this.initPresenter();
        // The tracked pair is read after the base handler and the redraw, so it is the pair the
        // realtime interactor reports once the change has been handled.
        this.getNotesStore().trackLanguagePairChosen("Translate", this.getRealtimeInteractor().getLanguagePair());
    }

    /**
     * When a trial is allowed, the next step from online idle is the online recognition state.
     */
    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOnlineRecognition();
    }

    public void onPickFromGalleryClick() {
        super.onPickFromGalleryClick();
        this.getNotesStore().trackCameraToGallery();
    }

    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        this.getNotesStore().trackCameraSwitchToPhoto();
    }

    public void onRttToggleClick() {
        super.onRttToggleClick();
        this.getNotesStore().trackCameraTranslate(false);
    }

    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        // Two events are tracked before the swap attempt: the offline toggle with true, then the
        // offline-use tap with the source "Translate".
        this.getNotesStore().trackCameraOfflineTranslate(true);
        this.getNotesStore().trackOfflineUseTapped("Translate");
        // A failed language pair swap opens the offline language options dialog;
        // showRttOfflineIdle() runs in both outcomes.
        if (!this.matcherLanguagesInteractor.trySwapLanguagePair()) {
            this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
        }

        this.getCameraInteractor().showRttOfflineIdle();
    }

    public void onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick();
        this.getNavigator().replaceWithData("online_rtt_source_language_dialog_screen", null);
    }

    public void onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick();
        // The dialog arguments are 1, null and an empty string, the same values the other online
        // states pass when opening the target language dialog.
        LanguageDialogArgs cmd = new LanguageDialogArgs(1, null, "");
        this.getNavigator().replaceWithData("online_language_options_dialog_screen", cmd);
    }

    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        Intrinsics.checkParameterIsNotNull(cameraInfoForRtr, "cameraInfoForRtr");
        super.onCameraButtonClick(cameraInfoForRtr);
        // Tracks the recognizer's languages after the base handler has processed the click with
        // the given CameraInfo.
        this.getNotesStore().trackCameraStartRtr(this.recognizeInteractor.getLanguages());
    }

    /**
     * Function reference with arity 1 whose receiver is this presenter. getName and getSignature
     * only describe it for reflection, and invoke forwards the unboxed Boolean to
     * handleNetworkStatus.
     */
    private final class NetworkStatusHandler extends FunctionReference implements Function1 {
        NetworkStatusHandler(RttOnlinePresenter presenter) {
            super(1, presenter);
        }

        public final String getName() {
            return "onNetworkStatus";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RttOnlinePresenter.class);
        }

        public final String getSignature() {
            return "onNetworkStatus(Z)V";
        }

        public Object invoke(Object value) {
            this.onNetworkStatus(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onNetworkStatus(boolean isOnline) {
            ((RttOnlinePresenter)this.receiver).handleNetworkStatus(isOnline);
        }
    }
}
