/*
 * Typed Toothpick factory for ReminderPresenter: it resolves the router, reminder preferences and
 * analytics from the given scope and builds a new presenter on each call.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ReminderPresenterFactory implements Factory<ReminderPresenter> {
  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }

  public ReminderPresenter createPresenter(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The lookup order follows the constructor order: router, preferences, analytics.
    AppRouter routerToUse = parentScope.getInstance(AppRouter.class);
    ReminderPreferences reminderPreferencesToUse = parentScope.getInstance(ReminderPreferences.class);
    AnalyticsInteractor analyticsInteractorToUse = parentScope.getInstance(AnalyticsInteractor.class);
    return new ReminderPresenter(routerToUse, reminderPreferencesToUse, analyticsInteractorToUse);
  }

  @Override
  public ReminderPresenter createInstance(Scope scope) {
    // Toothpick's entry point; it delegates to createPresenter, and since both scope flags are
    // false the result is not cached.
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
