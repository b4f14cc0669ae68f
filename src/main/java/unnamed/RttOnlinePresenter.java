package unnamed;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import kotlin.reflect.KDeclarationContainer;

public final class RttOnlinePresenter extends BaseRttPresenter {
    private final String analyticsName;
    private Disposable networkSubscription;
    private final MatcherLanguagesInteractor matcherLanguagesInteractor;
    private final RecognizeInteractor recognizeInteractor;
    private final NetworkInteractor networkInteractor;

    public RttOnlinePresenter(RttDependencies dependencies, RttSharedData rttSharedData, CameraModeInteractor cameraModeInteractor, @ael RealtimeTranslationInteractor realtimeTranslationInteractor, NetworkInteractor networkInteractor, MatcherLanguagesInteractor matcherLanguagesInteractor, PremiumInteractor premiumInteractor, ScopeDependency trialInteractor, RecognizeInteractor recognizeInteractor) {
        super(dependencies, rttSharedData, cameraModeInteractor, realtimeTranslationInteractor, premiumInteractor, trialInteractor);
        ckh.h(dependencies, "dependencies");
        ckh.h(rttSharedData, "rttSharedData");
        ckh.h(cameraModeInteractor, "cameraModeInteractor");
        ckh.h(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        ckh.h(networkInteractor, "networkInteractor");
        ckh.h(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        ckh.h(premiumInteractor, "premiumInteractor");
        ckh.h(trialInteractor, "trialInteractor");
        ckh.h(recognizeInteractor, "recognizeInteractor");
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.recognizeInteractor = recognizeInteractor;
        this.analyticsName = "rtt_online_idle";
    }

    private final void handleNetworkStatus(boolean isOnline) {
        if (!isOnline) {
            this.getStateMachine().onNetworkLost();
        } else {
            // Сеть вернулась: выключаем офлайн-режим, если он был включён
            if (this.getRttSharedData().getRttOfflineStatusData().isOfflineRttEnabled()) {
                this.getRttSharedData().getRttOfflineStatusData().setOfflineRttEnabled(false);
                this.initPresenter();
            }
        }
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        this.getAnalyticsInteractor().trackOnlineIdleShown();
        Observable<Boolean> flow = this.networkInteractor.flagObservable().observeOn(this.getSchedulerProvider().ui());
        cjv handler = new RttOnlinePresenter.NetworkStatusHandler(this);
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
        this.getAnalyticsInteractor().trackFlashlightClick(this.getFlashlightData().isEnabled());
    }

    public void onRttLanguageChanged() {
        super.onRttLanguageChanged();
        this.initPresenter();
        this.getAnalyticsInteractor().trackLanguageChange("Translate", this.getRealtimeInteractor().getLanguagePair());
    }

    protected void onTrialAllowed() {
        this.getStateMachine().onTrialAllowed();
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
        this.getAnalyticsInteractor().trackRttToggle(false);
    }

    public void onRttOfflineToggleClick() {
        super.onRttOfflineToggleClick();
        this.getAnalyticsInteractor().trackOfflineToggle(true);
        this.getAnalyticsInteractor().trackOfflineClick("Translate");
        if (!this.matcherLanguagesInteractor.hasOfflineLanguages()) {
            this.getRouter().navigateTo("offline_language__options_dialog_screen", null);
        }

        this.getStateMachine().onOfflineToggle();
    }

    public void onRttSourceLanguageClick() {
        super.onRttSourceLanguageClick();
        this.getRouter().navigateTo("online_rtt_source_language_dialog_screen", null);
    }

    public void onRttTargetLanguageClick() {
        super.onRttTargetLanguageClick();
        LanguageDialogArgs cmd = new LanguageDialogArgs(1, null, "");
        this.getRouter().navigateTo("online_language_options_dialog_screen", cmd);
    }

    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        ckh.h(cameraInfoForRtr, "cameraInfoForRtr");
        super.onCameraButtonClick(cameraInfoForRtr);
        this.getAnalyticsInteractor().trackCameraClick(this.recognizeInteractor.getRecognitionMode());
    }

    private final class NetworkStatusHandler extends ckg implements cjv {
        NetworkStatusHandler(RttOnlinePresenter presenter) {
            super(1, presenter);
        }

        public final String getName() {
            return "onNetworkStatus";
        }

        public final KDeclarationContainer qg() {
            return ckq.S(RttOnlinePresenter.class);
        }

        public final String qh() {
            return "onNetworkStatus(Z)V";
        }

        public Object ak(Object value) {
            this.onNetworkStatus(((Boolean) value).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onNetworkStatus(boolean isOnline) {
            ((RttOnlinePresenter)this.bXI).handleNetworkStatus(isOnline);
        }
    }
}
