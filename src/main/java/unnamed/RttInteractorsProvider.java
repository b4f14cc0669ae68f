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
        ModeInteractor cameraModeInteractor = targetScope.q(ModeInteractor.class);
        AnalyticsInteractor analyticsInteractor = targetScope.q(AnalyticsInteractor.class);
        AppRouter router = targetScope.q(AppRouter.class);
        LanguageListStore recognizePreferences = targetScope.q(LanguageListStore.class);
        TextRecognizer cameraRealtimeRecognitionInteractor = targetScope.q(TextRecognizer.class);
        SchedulerProvider schedulerProvider = targetScope.q(SchedulerProvider.class);
        RealtimeTranslator offlineRttInteractor = targetScope.a(RealtimeTranslator.class, PrimaryQualifier.class.getName());
        RealtimeTranslator onlineRttInteractor = targetScope.a(RealtimeTranslator.class, SecondaryQualifier.class.getName());
        NoteInteractor noteInteractor = targetScope.q(NoteInteractor.class);
        NetworkInteractor networkInteractor = targetScope.q(NetworkInteractor.class);
        MatcherLanguagesInteractor matcherLanguagesInteractor = targetScope.q(MatcherLanguagesInteractor.class);
        PremiumStatusProvider premiumInteractor = targetScope.q(PremiumStatusProvider.class);
        TrialInteractor trialInteractor = targetScope.q(TrialInteractor.class);
        CameraPreferences cameraPreferences = targetScope.q(CameraPreferences.class);
        OnlineDialogPreferences onlineDialogPreferences = targetScope.q(OnlineDialogPreferences.class);
        return new RttInteractors(cameraModeInteractor, analyticsInteractor, router, recognizePreferences, cameraRealtimeRecognitionInteractor, schedulerProvider, offlineRttInteractor, onlineRttInteractor, noteInteractor, networkInteractor, matcherLanguagesInteractor, premiumInteractor, trialInteractor, cameraPreferences, onlineDialogPreferences);
    }

    public Object c(cvu scope) {
        return this.createInteractors(scope);
    }
}
