/*
 * Builds PreviewOcrPresenter instances for the dependency injection library. createInstance looks
 * up each of the ten dependencies by class in the given scope and passes them to the constructor.
 * The target scope is simply the scope passed in. Both annotation checks return false, so no scope
 * or singleton binding is declared.
 */
package unnamed;

import toothpick.Factory;

import toothpick.Scope;

public final class PreviewOcrPresenterProvider implements Factory<PreviewOcrPresenter> {

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	/**
	 * Builds a new presenter on every call; nothing is cached between calls.
	 */
	public PreviewOcrPresenter createPresenter(Scope scope) {
		Scope targetScope = this.getTargetScope(scope);
		TrialInteractor trialInteractor = targetScope.getInstance(TrialInteractor.class);
		SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
		NoteInteractor noteInteractor = targetScope.getInstance(NoteInteractor.class);
		LanguageListStore recognizePreferences = targetScope.getInstance(LanguageListStore.class);
		LanguageOptionsPreferences onlineLanguageDialogPreferences = targetScope.getInstance(LanguageOptionsPreferences.class);
		AppRouter router = targetScope.getInstance(AppRouter.class);
		PremiumStatusProvider premiumInteractor = targetScope.getInstance(PremiumStatusProvider.class);
		TranslationService onlineTranslateInteractor = targetScope.getInstance(TranslationService.class);
		SaveHintPreferences previewPreferences = targetScope.getInstance(SaveHintPreferences.class);
		AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
		return new PreviewOcrPresenter(trialInteractor, schedulerProvider, noteInteractor, recognizePreferences, onlineLanguageDialogPreferences, router, premiumInteractor, onlineTranslateInteractor, previewPreferences, analyticsInteractor);
	}

	@Override
	public PreviewOcrPresenter createInstance(Scope scope) {
		return createPresenter(scope);
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
}
