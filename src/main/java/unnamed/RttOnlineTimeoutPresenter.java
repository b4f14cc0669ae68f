/*
 * Runs the online idle state shown after an online translation times out. On entry it tracks the
 * no-internet screen and subscribes to network status on the main thread. It also sets the offline
 * button unselected, visible and enabled in the shared status before the base class enters;
 * leaving disposes the subscription. A network loss moves to the online-idle-use-offline state,
 * while online reports are ignored. The screen is drawn by showRttOnlineIdleTimeout with the
 * current pair, and the language, offline toggle and trial actions follow the same paths as the
 * online idle state.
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

public final class RttOnlineTimeoutPresenter extends RttCameraState {
    private final String analyticsName;
    private Disposable networkSubscription;
    private final LanguageSwapper matcherLanguagesInteractor;
    private final BooleanStateSource networkInteractor;

    public RttOnlineTimeoutPresenter(RttDependencies dependencies, RttSharedData rttSharedData, ModeInteractor cameraModeInteractor, @SecondaryQualifier RealtimeTranslator realtimeTranslationInteractor, BooleanStateSource networkInteractor, LanguageSwapper matcherLanguagesInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor) {
        super(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(cameraModeInteractor, "cameraModeInteractor");
        Intrinsics.checkParameterIsNotNull(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
        Intrinsics.checkParameterIsNotNull(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.analyticsName = "rtt_online_idle_timeout";
    }

    /**
     * Only an offline report acts; while the network stays online the timeout screen remains until
     * the user acts.
     */
    private final void handleNetworkStatus(boolean isOnline) {
        if (!isOnline) {
            this.getCameraInteractor().showRttOnlineIdleUseOffline();
        }

    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        this.getNotesStore().trackTranslateNoInternetScreen();
        Observable<Boolean> flow = this.networkInteractor.flagObservable().observeOn(this.getPreferences().mainThread());
        Function1 handler = new RttOnlineTimeoutPresenter.NetworkStatusHandler(this);
        this.networkSubscription = flow.subscribe(new RttOnlineTimeoutStatusConsumer(handler));
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonSelected(false);
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttButtonVisible(true);
        // The offlineRttEnabled flag set here is the one RttOnlinePresenter.handleNetworkStatus
        // clears when it later sees the network online and holds the same RttSharedData.
        this.getRttSharedData().getRttOfflineStatusData().setOfflineRttEnabled(true);
        // Runs last, so the base entry logic sees the three flags and the active subscription.
        super.onStateEnter();
    }

    public void onStateLeave() {
        super.onStateLeave();
        Disposable subscription = this.networkSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }

    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        // Redraws the timeout screen with the new pair; the tracked pair is read afterwards from
        // the same interactor.
        this.initPresenter();
        this.getNotesStore().trackLanguagePairChosen("Translate", this.getRealtimeInteractor().getLanguagePair());
    }

    protected void initPresenter() {
        // RttInfo combines the camera settings, the current language pair and the shared offline
        // status, whose flags onStateEnter has just set.
        this.getViewState().showRttOnlineIdleTimeout(new RttInfo(this.getCameraSettings(), this.getRealtimeInteractor().getLanguagePair(), this.getRttSharedData().getRttOfflineStatusData()));
    }

    protected void onTrialAllowed() {
        this.getCameraInteractor().showRttOnlineRecognition();
    }

    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        // Unlike RttOnlinePresenter, only the offline-use tap is tracked here, not
        // trackCameraOfflineTranslate.
        this.getNotesStore().trackOfflineUseTapped("Translate");
        // If the language pair cannot be swapped, the offline language options dialog opens;
        // showRttOfflineIdle() follows in either case.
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
        LanguageDialogArgs cmd = new LanguageDialogArgs(1, null, "");
        this.getNavigator().replaceWithData("online_language_options_dialog_screen", cmd);
    }

    /**
     * Same function-reference adapter as in the other online states, forwarding each unboxed
     * Boolean to this presenter's handleNetworkStatus.
     */
    private final class NetworkStatusHandler extends FunctionReference implements Function1 {
        NetworkStatusHandler(RttOnlineTimeoutPresenter presenter) {
            super(1, presenter);
        }

        public final String getName() {
            return "onNetworkStatus";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RttOnlineTimeoutPresenter.class);
        }

        public final String getSignature() {
            return "onNetworkStatus(Z)V";
        }

        public Object invoke(Object value) {
            this.onNetworkStatus(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onNetworkStatus(boolean isOnline) {
            ((RttOnlineTimeoutPresenter)this.receiver).handleNetworkStatus(isOnline);
        }
    }
}
