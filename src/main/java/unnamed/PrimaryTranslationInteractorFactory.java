/*
 * Builds a PrimaryTranslationInteractor from a scope: createInstance forwards to create, which takes the
 * Translator registered under PrimaryQualifier plus a RealtimeRecognitionInteractor and a SchedulerProvider
 * looked up by class. hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation both answer false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PrimaryTranslationInteractorFactory implements Factory<PrimaryTranslationInteractor> {
   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   public final PrimaryTranslationInteractor create(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // Using SecondaryQualifier here would hand over the secondary translator instead.
      Translator translateInteractor = targetScope.getInstance(Translator.class, PrimaryQualifier.class.getName());
      RealtimeRecognitionInteractor realtimeRecognitionInteractor = targetScope.getInstance(RealtimeRecognitionInteractor.class);
      SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
      return new PrimaryTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
   }

   @Override
   public PrimaryTranslationInteractor createInstance(Scope scope) {
      return this.create(scope);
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
