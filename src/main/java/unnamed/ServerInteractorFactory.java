/*
 * Builds a ServerInteractorImpl by passing the scope through b, which returns it unchanged, then
 * handing the results of q for SchedulerProvider, PromocodeRepository and Configurator to the
 * constructor in that order; c delegates to build, and oe and of always return false.
 */
package unnamed;

public final class ServerInteractorFactory implements cvq {
  public ServerInteractorImpl build(cvu scope) {
    scope = this.b(scope);
    SchedulerProvider provider = scope.q(SchedulerProvider.class);
    PromocodeRepository promocodeRepository = scope.q(PromocodeRepository.class);
    Configurator configurator = scope.q(Configurator.class);
    return new ServerInteractorImpl(provider, promocodeRepository, configurator);
  }

  @Override
  public cvu b(cvu scope) {
    return scope;
  }

  @Override
  public boolean oe() {
    return false;
  }

  @Override
  public Object c(cvu scope) {
    return this.build(scope);
  }

  @Override
  public boolean of() {
    return false;
  }
}
