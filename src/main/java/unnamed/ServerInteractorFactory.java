/*
 * Builds a ServerInteractorImpl by passing the scope through getTargetScope, which returns it unchanged, then
 * handing the results of getInstance for SchedulerProvider, PromocodeRepository and Configurator to the
 * constructor in that order; createInstance delegates to build, and hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation always return false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerInteractorFactory implements Factory<ServerInteractorImpl> {
  public ServerInteractorImpl build(Scope scope) {
    scope = this.getTargetScope(scope);
    SchedulerProvider provider = scope.getInstance(SchedulerProvider.class);
    PromocodeRepository promocodeRepository = scope.getInstance(PromocodeRepository.class);
    Configurator configurator = scope.getInstance(Configurator.class);
    return new ServerInteractorImpl(provider, promocodeRepository, configurator);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ServerInteractorImpl createInstance(Scope scope) {
    return this.build(scope);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
