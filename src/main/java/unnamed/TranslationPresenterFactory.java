/*
 * Toothpick factory that builds a PromocodePresenter from the PromocodeInteractor,
 * SchedulerProvider and ResourceProvider in the given scope. Each call returns a new instance,
 * because both scope flags report false.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;
import toothpick.Factory;
import toothpick.Scope;

public final class TranslationPresenterFactory implements Factory {
  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }

  public PromocodePresenter createPresenter(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    PromocodeInteractor promoInteractor = parentScope.getInstance(PromocodeInteractor.class);
    SchedulerProvider schedulerProvider = parentScope.getInstance(SchedulerProvider.class);
    ResourceProvider stringResolver = parentScope.getInstance(ResourceProvider.class);
    // Arguments are passed in constructor order: interactor, schedulers, resources.
    return new PromocodePresenter(promoInteractor, schedulerProvider, stringResolver);
  }

  @Override
  public Object createInstance(Scope scope) {
    // The untyped Factory entry point, so callers receive Object and must cast.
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
