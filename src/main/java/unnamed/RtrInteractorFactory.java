/*
 * Builds an RtrRecognizer from a scope: c forwards to createRtrInteractor, which keeps the scope
 * unchanged through b and looks up a SchedulerProvider and an RtrEngineHolder by class before
 * passing both to the constructor. oe and of both answer false.
 */
package unnamed;

public final class RtrInteractorFactory implements cvq {
   @Override
   public cvu b(cvu scope) {
      return scope;
   }

   public final RtrRecognizer createRtrInteractor(cvu scope) {
      cvu targetScope = this.b(scope);
      SchedulerProvider schedulerProvider = targetScope.q(SchedulerProvider.class);
      RtrEngineHolder rtrEngineHolder = targetScope.q(RtrEngineHolder.class);
      return new RtrRecognizer(schedulerProvider, rtrEngineHolder);
   }

   @Override
   public Object c(cvu scope) {
      return this.createRtrInteractor(scope);
   }

   @Override
   public boolean oe() {
      return false;
   }

   @Override
   public boolean of() {
      return false;
   }
}
