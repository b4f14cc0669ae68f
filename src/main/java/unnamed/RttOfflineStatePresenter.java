package unnamed;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import kotlin.reflect.KDeclarationContainer;

public final class RttOfflineStatePresenter extends BaseRttOfflinePresenter {
    private final String analyticsName;
    private Disposable networkSubscription;
    private final RttSharedData rttSharedData;
    private final RealtimeTranslationInteractor realtimeTranslationInteractor;
    private final MatcherLanguagesInteractor matcherLanguagesInteractor;
    private final NetworkInteractor networkInteractor;

    public RttOfflineStatePresenter(RttDependencies dependencies, RttSharedData rttSharedData, @ael RealtimeTranslationInteractor realtimeTranslationInteractor, NetworkInteractor networkInteractor, MatcherLanguagesInteractor matcherLanguagesInteractor) {
        super(dependencies);
        ckh.h(dependencies, "dependencies");
        ckh.h(rttSharedData, "rttSharedData");
        ckh.h(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        ckh.h(networkInteractor, "networkInteractor");
        ckh.h(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        this.rttSharedData = rttSharedData;
        this.realtimeTranslationInteractor = realtimeTranslationInteractor;
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.analyticsName = "rtt_online_use_offline_state";
    }

    private final void handleNetworkStatus(boolean isOnline) {
        if (isOnline) {
            this.getStateMachine().toOnlineIdle();
        }

    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        super.onStateEnter();
        this.getAnalyticsInteractor().trackOfflineIdleShown();
        this.rttSharedData.getRttOfflineStatusData().setOfflineRttButtonVisible(true);
        this.rttSharedData.getRttOfflineStatusData().setOfflineRttButtonSelected(false);
        this.initPresenter();
        Observable<Boolean> flow = this.networkInteractor.flagObservable().observeOn(this.getSchedulerProvider().ui());
        cjv handler = new RttOfflineStatePresenter.NetworkStatusHandler(this);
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
        this.getAnalyticsInteractor().trackFlashlightClick(this.getFlashlightData().isEnabled());
    }

    protected void initPresenter() {
        this.getView().showTranslation(new RttInfo(this.getFlashlightData(), this.realtimeTranslationInteractor.getLanguagePair(), this.rttSharedData.getRttOfflineStatusData()));
    }

    public void onPickFromGalleryClick() {
        super.onPickFromGalleryClick();
        this.getAnalyticsInteractor().trackGalleryClick();
    }

    public void onPhotoModeClick() {
        super.onPhotoModeClick();
        this.getAnalyticsInteractor().trackPhotoModeClick();
    }

    public void onRttToggleClick() {
        super.onRttToggleClick();
        this.getStateMachine().onRttToggle();
        this.getAnalyticsInteractor().trackRttToggle(false);
    }

    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        if (!this.matcherLanguagesInteractor.hasOfflineLanguages()) {
            this.getRouter().navigateTo("offline_language__options_dialog_screen", null);
        }

        this.getStateMachine().onOfflineToggle();
    }

    private final class NetworkStatusHandler extends ckg implements cjv {
        NetworkStatusHandler(RttOfflineStatePresenter presenter) {
            super(1, presenter);
        }

        public final String getName() {
            return "onNetworkStatus";
        }

        public final KDeclarationContainer qg() {
            return ckq.S(RttOfflineStatePresenter.class);
        }

        public final String qh() {
            return "onNetworkStatus(Z)V";
        }

        public Object ak(Object value) {
            this.onNetworkStatus(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onNetworkStatus(boolean isOnline) {
            ((RttOfflineStatePresenter)this.bXI).handleNetworkStatus(isOnline);
        }
    }
}
