package unnamed;

public final class RttInteractorsProvider implements cvq {
    public boolean of() {
        return false;
    }

    public boolean oe() {
        return false;
    }

    public cvu b(cvu scope) {
        return scope;
    }

    public RttInteractors createInteractors(cvu scope) {
        cvu targetScope = this.b(scope);
        CameraModeInteractor cameraModeInteractor = targetScope.q(CameraModeInteractor.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        Router router = targetScope.q(Router.class);
        RecognizePreferences recognizePreferences = targetScope.q(RecognizePreferences.class);
        RecognizeInteractor cameraRealtimeRecognitionInteractor = targetScope.q(RecognizeInteractor.class);
        RouterProvider schedulerProvider = targetScope.q(RouterProvider.class);
        RealtimeTranslationInteractor offlineRttInteractor = targetScope.a(RealtimeTranslationInteractor.class, "aek");
        RealtimeTranslationInteractor onlineRttInteractor = targetScope.a(RealtimeTranslationInteractor.class, "ael");
        NoteInteractor noteInteractor = targetScope.q(NoteInteractor.class);
        NetworkInteractor networkInteractor = targetScope.q(NetworkInteractor.class);
        MatcherLanguagesInteractor matcherLanguagesInteractor = targetScope.q(MatcherLanguagesInteractor.class);
        PremiumInteractor premiumInteractor = targetScope.q(PremiumInteractor.class);
        ScopeDependency trialInteractor = targetScope.q(ScopeDependency.class);
        CameraPreferences cameraPreferences = targetScope.q(CameraPreferences.class);
        OnlineDialogPreferences onlineDialogPreferences = targetScope.q(OnlineDialogPreferences.class);
        return new RttInteractors(cameraModeInteractor, analyticsInteractor, router, recognizePreferences, cameraRealtimeRecognitionInteractor, schedulerProvider, offlineRttInteractor, onlineRttInteractor, noteInteractor, networkInteractor, matcherLanguagesInteractor, premiumInteractor, trialInteractor, cameraPreferences, onlineDialogPreferences);
    }

    public Object c(cvu scope) {
        return this.createInteractors(scope);
    }
}
