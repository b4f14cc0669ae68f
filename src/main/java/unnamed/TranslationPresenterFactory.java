package unnamed;

import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;
import toothpick.Scope;

public final class TranslationPresenterFactory implements ComponentFactory {
  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }

  public TranslationPresenter createPresenter(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    PromocodeInteractor promoInteractor = parentScope.getInstance(PromocodeInteractor.class);
    SchedulerProvider schedulerProvider = parentScope.getInstance(SchedulerProvider.class);
    ResourceProvider stringResolver = parentScope.getInstance(ResourceProvider.class);
    return new TranslationPresenter(promoInteractor, schedulerProvider, stringResolver);
  }

  @Override
  public Object createInstance(Scope scope) {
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
