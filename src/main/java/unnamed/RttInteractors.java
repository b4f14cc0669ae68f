package unnamed;

public final class RttInteractors {
    private final CameraModeInteractor cameraModeInteractor;
    private final NetworkInteractor networkInteractor;
    private final RealtimeTranslationInteractor offlineRttInteractor;
    private final RealtimeTranslationInteractor onlineRttInteractor;
    private final CameraPreferences cameraPreferences;
    private final RecognizePreferences recognizePreferences;
    private final ScopeDependency trialInteractor;
    private final Router router;
    private final AnalyticsInteractor analyticsInteractor;
    private final OnlineDialogPreferences onlineDialogPreferences;
    private final MatcherLanguagesInteractor matcherLanguagesInteractor;
    private final NoteInteractor noteInteractor;
    private final PremiumInteractor premiumInteractor;
    private final RecognizeInteractor cameraRealtimeRecognitionInteractor;
    private final RouterProvider schedulerProvider;

    public final RouterProvider getSchedulerProvider() {
        return this.schedulerProvider;
    }

    public final CameraModeInteractor getCameraModeInteractor() {
        return this.cameraModeInteractor;
    }

    public final PremiumInteractor getPremiumInteractor() {
        return this.premiumInteractor;
    }

    public final ScopeDependency getTrialInteractor() {
        return this.trialInteractor;
    }

    public final AnalyticsInteractor getAnalyticsInteractor() {
        return this.analyticsInteractor;
    }

    public final RecognizePreferences getRecognizePreferences() {
        return this.recognizePreferences;
    }

    public final RecognizeInteractor getCameraRealtimeRecognitionInteractor() {
        return this.cameraRealtimeRecognitionInteractor;
    }

    public final RealtimeTranslationInteractor getOfflineRttInteractor() {
        return this.offlineRttInteractor;
    }

    public final RealtimeTranslationInteractor getOnlineRttInteractor() {
        return this.onlineRttInteractor;
    }

    public final NoteInteractor getNoteInteractor() {
        return this.noteInteractor;
    }

    public final NetworkInteractor getNetworkInteractor() {
        return this.networkInteractor;
    }

    public final MatcherLanguagesInteractor getMatcherLanguagesInteractor() {
        return this.matcherLanguagesInteractor;
    }

    public final CameraPreferences getCameraPreferences() {
        return this.cameraPreferences;
    }

    public final OnlineDialogPreferences getOnlineDialogPreferences() {
        return this.onlineDialogPreferences;
    }

    public final Router getRouter() {
        return this.router;
    }

    public RttInteractors(CameraModeInteractor cameraModeInteractor, AnalyticsInteractor analyticsInteractor, Router router, RecognizePreferences recognizePreferences, RecognizeInteractor cameraRealtimeRecognitionInteractor, RouterProvider schedulerProvider, @aek RealtimeTranslationInteractor offlineRttInteractor, @ael RealtimeTranslationInteractor onlineRttInteractor, NoteInteractor noteInteractor, NetworkInteractor networkInteractor, MatcherLanguagesInteractor matcherLanguagesInteractor, PremiumInteractor premiumInteractor, ScopeDependency trialInteractor, CameraPreferences cameraPreferences, OnlineDialogPreferences onlineDialogPreferences) {
        ckh.h(cameraModeInteractor, "cameraModeInteractor");
        ckh.h(analyticsInteractor, "analyticsInteractor");
        ckh.h(router, "router");
        ckh.h(recognizePreferences, "recognizePreferences");
        ckh.h(cameraRealtimeRecognitionInteractor, "cameraRealtimeRecognitionInteractor");
        ckh.h(schedulerProvider, "schedulerProvider");
        ckh.h(offlineRttInteractor, "offlineRttInteractor");
        ckh.h(onlineRttInteractor, "onlineRttInteractor");
        ckh.h(noteInteractor, "noteInteractor");
        ckh.h(networkInteractor, "networkInteractor");
        ckh.h(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        ckh.h(premiumInteractor, "premiumInteractor");
        ckh.h(trialInteractor, "trialInteractor");
        ckh.h(cameraPreferences, "cameraPreferences");
        ckh.h(onlineDialogPreferences, "onlineDialogPreferences");
        super();
        this.cameraModeInteractor = cameraModeInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.router = router;
        this.recognizePreferences = recognizePreferences;
        this.cameraRealtimeRecognitionInteractor = cameraRealtimeRecognitionInteractor;
        this.schedulerProvider = schedulerProvider;
        this.offlineRttInteractor = offlineRttInteractor;
        this.onlineRttInteractor = onlineRttInteractor;
        this.noteInteractor = noteInteractor;
        this.networkInteractor = networkInteractor;
        this.matcherLanguagesInteractor = matcherLanguagesInteractor;
        this.premiumInteractor = premiumInteractor;
        this.trialInteractor = trialInteractor;
        this.cameraPreferences = cameraPreferences;
        this.onlineDialogPreferences = onlineDialogPreferences;
    }
}
