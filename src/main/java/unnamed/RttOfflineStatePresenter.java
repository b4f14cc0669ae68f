/*
 * Runs the camera state shown when online translation is unavailable and offline use is offered.
 * On entry it calls trackTranslateNoInternetScreen and marks the offline button visible and
 * unselected in the shared RttSharedData status. It then renders the use-offline screen through
 * initPresenter and subscribes to network status on the main thread; leaving disposes that
 * subscription. NetworkStatusHandler is a function reference that RttOfflineStatusConsumer invokes
 * with each emitted Boolean, routing it to handleNetworkStatus, which requests online idle once
 * the network is back. The offline toggle tries to swap the language pair and opens the offline
 * language options dialog when the swap fails.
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

public final class RttOfflineStatePresenter extends ModeCameraState {
    private final String analyticsName;
    /**
     * Null until the first onStateEnter and replaced on each entry; onStateLeave checks it for
     * null before disposing.
     */
    private Disposable networkSubscription;
    private final RttSharedData rttSharedData;
    private final RealtimeTranslator realtimeTranslationInteractor;
    private final LanguageSwapper matcherLanguagesInteractor;
    private final BooleanStateSource networkInteractor;

    public RttOfflineStatePresenter(RttDependencies dependencies, RttSharedData rttSharedData, @SecondaryQualifier RealtimeTranslator realtimeTranslationInteractor, BooleanStateSource networkInteractor, LanguageSwapper matcherLanguagesInteractor) {
        super(dependencies);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
        Intrinsics.checkParameterIsNotNull(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        this.rttSharedData = rttSharedData;
        this.realtimeTranslationInteractor = realtimeTranslationInteractor;
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.analyticsName = "rtt_online_use_offline_state";
    }

    /**
     * Only a true value acts, requesting online idle. A false value is ignored, since this state
     * is itself the fallback for having no network.
     */
    private final void handleNetworkStatus(boolean isOnline) {
        if (isOnline) {
            this.getCameraInteractor().showRttOnlineIdle();
        }

    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        super.onStateEnter();
        this.getNotesStore().trackTranslateNoInternetScreen();
        // Both flags are written before initPresenter, so the RttInfo it builds carries the button
        // as visible and not selected.
        this.rttSharedData.getRttOfflineStatusData().setOfflineRttButtonVisible(true);
        this.rttSharedData.getRttOfflineStatusData().setOfflineRttButtonSelected(false);
        this.initPresenter();
        // observeOn switches delivery to the main-thread scheduler from getPreferences(), so
        // handleNetworkStatus and the camera interactor it calls run on that thread.
        Observable<Boolean> flow = this.networkInteractor.flagObservable().observeOn(this.getPreferences().mainThread());
        Function1 handler = new RttOfflineStatePresenter.NetworkStatusHandler(this);
        this.networkSubscription = flow.subscribe(new RttOfflineStatusConsumer(handler));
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
        // isEnabled() is read after super.onFlashlightClick() has run, so the tracked value is the
        // flashlight state the base handling left.
        this.getNotesStore().trackCameraFlashlight(this.getCameraSettings().isEnabled());
    }

    protected void initPresenter() {
        // The language pair shown comes from the translator injected with @SecondaryQualifier,
        // combined with the camera settings and the shared offline status.
        this.getViewState().showRttUseOffline(new RttInfo(this.getCameraSettings(), this.realtimeTranslationInteractor.getLanguagePair(), this.rttSharedData.getRttOfflineStatusData()));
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
        this.getCameraInteractor().showRtrIdle();
        this.getNotesStore().trackCameraTranslate(false);
    }

    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        // When trySwapLanguagePair() returns false, the offline language options dialog replaces
        // the current screen. In both outcomes showRttOfflineIdle() is still requested afterwards.
        if (!this.matcherLanguagesInteractor.trySwapLanguagePair()) {
            this.getNavigator().replaceWithData("offline_language__options_dialog_screen", null);
        }

        this.getCameraInteractor().showRttOfflineIdle();
    }

    private final class NetworkStatusHandler extends FunctionReference implements Function1 {
        NetworkStatusHandler(RttOfflineStatePresenter presenter) {
            super(1, presenter);
        }

        public final String getName() {
            return "onNetworkStatus";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RttOfflineStatePresenter.class);
        }

        public final String getSignature() {
            return "onNetworkStatus(Z)V";
        }

        public Object invoke(Object value) {
            // Unboxes the emitted value, so a non-Boolean item would throw ClassCastException;
            // returning Unit.INSTANCE satisfies the Function1 return contract.
            this.onNetworkStatus(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onNetworkStatus(boolean isOnline) {
            ((RttOfflineStatePresenter)this.receiver).handleNetworkStatus(isOnline);
        }
    }
}
