/*
 * Builds PreviewPresenter for the Toothpick injector: it resolves each of the seven constructor
 * dependencies from the scope it is given. It reports no scope or singleton annotation and returns
 * the parent scope unchanged. So each request produces a new presenter wired from the requesting
 * scope.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class PreviewPresenterFactory implements Factory<PreviewPresenter> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope parentScope) {
        // Lookups happen in whatever scope asked for the presenter.
        return parentScope;
    }

    public PreviewPresenter createPresenter(Scope parentScope) {
        Scope scope = this.getTargetScope(parentScope);
        AppRouter router = scope.getInstance(AppRouter.class);
        SchedulerProvider schedulers = scope.getInstance(SchedulerProvider.class);
        OcrRecognizeInteractor ocrRecognizeInteractor = scope.getInstance(OcrRecognizeInteractor.class);
        LanguageListStore recognizePreferences = scope.getInstance(LanguageListStore.class);
        OcrQualityChecker ocrResultQualityChecker = scope.getInstance(OcrQualityChecker.class);
        PreviewPreferences previewPreferences = scope.getInstance(PreviewPreferences.class);
        AnalyticsInteractor analyticsInteractor = scope.getInstance(AnalyticsInteractor.class);
        return new PreviewPresenter(router, schedulers, ocrRecognizeInteractor, recognizePreferences,
                ocrResultQualityChecker, previewPreferences, analyticsInteractor);
    }

    /**
     * Toothpick's entry point, which only delegates to createPresenter.
     */
    @Override
    public PreviewPresenter createInstance(Scope scope) {
        return this.createPresenter(scope);
    }
}
