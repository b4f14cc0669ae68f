/*
 * Builds a SecondaryTranslationInteractor from a scope: createInstance forwards to create, which takes the
 * Translator registered under SecondaryQualifier plus a RealtimeRecognitionInteractor and a SchedulerProvider
 * looked up by class. hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation both answer false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class SecondaryTranslationInteractorFactory implements Factory<SecondaryTranslationInteractor> {
   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   public final SecondaryTranslationInteractor create(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // Using PrimaryQualifier here would hand over the primary translator instead.
      Translator translateInteractor = targetScope.getInstance(Translator.class, SecondaryQualifier.class.getName());
      RealtimeRecognitionInteractor realtimeRecognitionInteractor = targetScope.getInstance(RealtimeRecognitionInteractor.class);
      SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
      return new SecondaryTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
   }

   @Override
   public SecondaryTranslationInteractor createInstance(Scope scope) {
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
