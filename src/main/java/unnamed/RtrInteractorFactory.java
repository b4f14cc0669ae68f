/*
 * Builds an RtrRecognizer from a scope: createInstance forwards to createRtrInteractor, which keeps the scope
 * unchanged through getTargetScope and looks up a SchedulerProvider and an RtrEngineHolder by class before
 * passing both to the constructor. hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation both answer false.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class RtrInteractorFactory implements Factory<RtrRecognizer> {
   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   public final RtrRecognizer createRtrInteractor(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
      RtrEngineHolder rtrEngineHolder = targetScope.getInstance(RtrEngineHolder.class);
      return new RtrRecognizer(schedulerProvider, rtrEngineHolder);
   }

   @Override
   public RtrRecognizer createInstance(Scope scope) {
      return this.createRtrInteractor(scope);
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
