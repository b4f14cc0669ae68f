/*
 * Toothpick factory that builds RttInteractors. createInstance delegates to createInteractors,
 * which asks the target scope for each of the fifteen dependencies and passes them to the
 * constructor in its parameter order. Both annotation flags report false and getTargetScope
 * returns the scope it is given, so every lookup runs in the caller's scope.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class RttInteractorsProvider implements Factory<RttInteractors> {
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public RttInteractors createInteractors(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        ModeInteractor cameraModeInteractor = targetScope.getInstance(ModeInteractor.class);
        AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        LanguageListStore recognizePreferences = targetScope.getInstance(LanguageListStore.class);
        TextRecognizer cameraRealtimeRecognitionInteractor = targetScope.getInstance(TextRecognizer.class);
        SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
        // The two RealtimeTranslator lookups use named bindings keyed by the qualifier's class
        // name. The offline one is requested under "unnamed.PrimaryQualifier" and the online one
        // under "unnamed.SecondaryQualifier", matching the qualifiers on the RttInteractors
        // constructor parameters.
        RealtimeTranslator offlineRttInteractor = targetScope.getInstance(RealtimeTranslator.class, PrimaryQualifier.class.getName());
        RealtimeTranslator onlineRttInteractor = targetScope.getInstance(RealtimeTranslator.class, SecondaryQualifier.class.getName());
        NoteInteractor noteInteractor = targetScope.getInstance(NoteInteractor.class);
        BooleanStateSource networkInteractor = targetScope.getInstance(BooleanStateSource.class);
        LanguageSwapper matcherLanguagesInteractor = targetScope.getInstance(LanguageSwapper.class);
        PremiumStatusProvider premiumInteractor = targetScope.getInstance(PremiumStatusProvider.class);
        TrialInteractor trialInteractor = targetScope.getInstance(TrialInteractor.class);
        CameraPreferences cameraPreferences = targetScope.getInstance(CameraPreferences.class);
        LanguageOptionsPreferences onlineDialogPreferences = targetScope.getInstance(LanguageOptionsPreferences.class);
        // Argument order here must mirror the RttInteractors constructor, not the local variable
        // names. The adjacent offline and online translators would still compile if swapped.
        return new RttInteractors(cameraModeInteractor, analyticsInteractor, router, recognizePreferences, cameraRealtimeRecognitionInteractor, schedulerProvider, offlineRttInteractor, onlineRttInteractor, noteInteractor, networkInteractor, matcherLanguagesInteractor, premiumInteractor, trialInteractor, cameraPreferences, onlineDialogPreferences);
    }

    public RttInteractors createInstance(Scope scope) {
        return this.createInteractors(scope);
    }
}
