/*
 * Toothpick factory for RecognizeLanguagesPresenter: it resolves every constructor dependency from
 * the given scope and returns a new presenter on each call, with no scoping or singleton flags.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class RecognizeLanguagesPresenterFactory implements Factory {
  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }

  public RecognizeLanguagesPresenter createPresenter(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    AppRouter routerToUse = parentScope.getInstance(AppRouter.class);
    LanguageListStore recognizedLanguagesToUse = parentScope.getInstance(LanguageListStore.class);
    // LanguageListStore is looked up three times from the same scope, once per store parameter.
    // Whether the three stores are one instance depends on how the scope binds that class.
    LanguageListStore prefsRecognizeListToUse = parentScope.getInstance(LanguageListStore.class);
    AnalyticsInteractor analyticsInteractorToUse = parentScope.getInstance(AnalyticsInteractor.class);
    LanguageListStore recognizePreferencesToUse = parentScope.getInstance(LanguageListStore.class);
    return new RecognizeLanguagesPresenter(routerToUse, recognizedLanguagesToUse, prefsRecognizeListToUse, analyticsInteractorToUse, recognizePreferencesToUse);
  }

  @Override
  public Object createInstance(Scope scope) {
    // The untyped Factory entry point that Toothpick calls; it delegates to createPresenter.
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
