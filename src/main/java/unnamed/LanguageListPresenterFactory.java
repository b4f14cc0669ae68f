/*
 * Toothpick factory that builds a LanguageListPresenter from the history, the current-pair store
 * and the analytics interactor, all looked up in the given scope. Both annotation checks return
 * false, so nothing is bound to a scope, and each createInstance call constructs a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageListPresenterFactory implements Factory<LanguageListPresenter> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public LanguageListPresenter createLanguageListPresenter(Scope scope) {
        // getTargetScope returns its argument, so the three lookups use the caller's scope.
        Scope targetScope = getTargetScope(scope);
        LanguagePairHistory dialogPreferences = targetScope.getInstance(LanguagePairHistory.class);
        LanguagePairStore settingsPreferences = targetScope.getInstance(LanguagePairStore.class);
        AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
        return new LanguageListPresenter(dialogPreferences, settingsPreferences, analyticsInteractor);
    }

    @Override
    public LanguageListPresenter createInstance(Scope scope) {
        return createLanguageListPresenter(scope);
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
