/*
 * Builds a SecondaryTranslationInteractor from a scope: c forwards to create, which takes the
 * Translator registered under SecondaryQualifier plus a RealtimeRecognitionInteractor and a SchedulerProvider
 * looked up by class. oe and of both answer false.
 */
package unnamed;

public final class SecondaryTranslationInteractorFactory implements cvq {
   @Override
   public cvu b(cvu scope) {
      return scope;
   }

   public final SecondaryTranslationInteractor create(cvu scope) {
      cvu targetScope = this.b(scope);
      // Using PrimaryQualifier here would hand over the primary translator instead.
      Translator translateInteractor = targetScope.a(Translator.class, SecondaryQualifier.class.getName());
      RealtimeRecognitionInteractor realtimeRecognitionInteractor = targetScope.q(RealtimeRecognitionInteractor.class);
      SchedulerProvider schedulerProvider = targetScope.q(SchedulerProvider.class);
      return new SecondaryTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
   }

   @Override
   public Object c(cvu scope) {
      return this.create(scope);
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
