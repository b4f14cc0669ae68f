/*
 * Holds the fifteen interactors, preferences and services used by the real-time translation camera
 * flow, filled once through the constructor and exposed through plain getters.
 * RttInteractorsProvider builds it by resolving each dependency from a Toothpick scope and passing
 * them in constructor order. Two fields share the type RealtimeTranslator, one offline and one
 * online, and only the qualifier annotation on the constructor parameters tells them apart. Every
 * argument is checked for null, so no getter returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RttInteractors {
    private final ModeInteractor cameraModeInteractor;
    /**
     * Typed by the general BooleanStateSource interface; the presenters shown here take a
     * BooleanStateSource and subscribe to its flagObservable() for online status.
     */
    private final BooleanStateSource networkInteractor;
    private final RealtimeTranslator offlineRttInteractor;
    private final RealtimeTranslator onlineRttInteractor;
    private final CameraPreferences cameraPreferences;
    private final LanguageListStore recognizePreferences;
    private final TrialInteractor trialInteractor;
    private final AppRouter router;
    private final AnalyticsInteractor analyticsInteractor;
    private final LanguageOptionsPreferences onlineDialogPreferences;
    private final LanguageSwapper matcherLanguagesInteractor;
    private final NoteInteractor noteInteractor;
    private final PremiumStatusProvider premiumInteractor;
    private final TextRecognizer cameraRealtimeRecognitionInteractor;
    private final SchedulerProvider schedulerProvider;

    public final SchedulerProvider getSchedulerProvider() {
        return this.schedulerProvider;
    }

    public final ModeInteractor getCameraModeInteractor() {
        return this.cameraModeInteractor;
    }

    public final PremiumStatusProvider getPremiumInteractor() {
        return this.premiumInteractor;
    }

    public final TrialInteractor getTrialInteractor() {
        return this.trialInteractor;
    }

    public final AnalyticsInteractor getAnalyticsInteractor() {
        return this.analyticsInteractor;
    }

    public final LanguageListStore getRecognizePreferences() {
        return this.recognizePreferences;
    }

    public final TextRecognizer getCameraRealtimeRecognitionInteractor() {
        return this.cameraRealtimeRecognitionInteractor;
    }

    public final RealtimeTranslator getOfflineRttInteractor() {
        return this.offlineRttInteractor;
    }

    public final RealtimeTranslator getOnlineRttInteractor() {
        return this.onlineRttInteractor;
    }

    public final NoteInteractor getNoteInteractor() {
        return this.noteInteractor;
    }

    public final BooleanStateSource getNetworkInteractor() {
        return this.networkInteractor;
    }

    public final LanguageSwapper getMatcherLanguagesInteractor() {
        return this.matcherLanguagesInteractor;
    }

    public final CameraPreferences getCameraPreferences() {
        return this.cameraPreferences;
    }

    public final LanguageOptionsPreferences getOnlineDialogPreferences() {
        return this.onlineDialogPreferences;
    }

    public final AppRouter getRouter() {
        return this.router;
    }

    /**
     * Parameters arrive in an order unlike the field declarations, so
     * RttInteractorsProvider.createInteractors must pass them in exactly this sequence. The two
     * RealtimeTranslator parameters are adjacent, so swapping them at a call site still compiles.
     */
    public RttInteractors(ModeInteractor cameraModeInteractor, AnalyticsInteractor analyticsInteractor, AppRouter router, LanguageListStore recognizePreferences, TextRecognizer cameraRealtimeRecognitionInteractor, SchedulerProvider schedulerProvider, @PrimaryQualifier RealtimeTranslator offlineRttInteractor, @SecondaryQualifier RealtimeTranslator onlineRttInteractor, NoteInteractor noteInteractor, BooleanStateSource networkInteractor, LanguageSwapper matcherLanguagesInteractor, PremiumStatusProvider premiumInteractor, TrialInteractor trialInteractor, CameraPreferences cameraPreferences, LanguageOptionsPreferences onlineDialogPreferences) {
        super();
        // All fifteen null checks run before any assignment, so a null argument throws with its
        // parameter name and the constructor returns no partly filled instance.
        Intrinsics.checkParameterIsNotNull(cameraModeInteractor, "cameraModeInteractor");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(recognizePreferences, "recognizePreferences");
        Intrinsics.checkParameterIsNotNull(cameraRealtimeRecognitionInteractor, "cameraRealtimeRecognitionInteractor");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(offlineRttInteractor, "offlineRttInteractor");
        Intrinsics.checkParameterIsNotNull(onlineRttInteractor, "onlineRttInteractor");
        Intrinsics.checkParameterIsNotNull(noteInteractor, "noteInteractor");
        Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
        Intrinsics.checkParameterIsNotNull(matcherLanguagesInteractor, "matcherLanguagesInteractor");
        Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
        Intrinsics.checkParameterIsNotNull(cameraPreferences, "cameraPreferences");
        Intrinsics.checkParameterIsNotNull(onlineDialogPreferences, "onlineDialogPreferences");
        // Assignments follow the constructor parameter order rather than the field order; neither
        // order changes behaviour.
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
