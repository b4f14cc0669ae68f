/*
 * Builds a PrimaryTranslationInteractor from a scope: c forwards to create, which takes the
 * Translator registered under PrimaryQualifier plus a RealtimeRecognitionInteractor and a SchedulerProvider
 * looked up by class. oe and of both answer false.
 */
package unnamed;

public final class PrimaryTranslationInteractorFactory implements cvq {
   @Override
   public cvu b(cvu scope) {
      return scope;
   }

   public final PrimaryTranslationInteractor create(cvu scope) {
      cvu targetScope = this.b(scope);
      // Using SecondaryQualifier here would hand over the secondary translator instead.
      Translator translateInteractor = targetScope.a(Translator.class, PrimaryQualifier.class.getName());
      RealtimeRecognitionInteractor realtimeRecognitionInteractor = targetScope.q(RealtimeRecognitionInteractor.class);
      SchedulerProvider schedulerProvider = targetScope.q(SchedulerProvider.class);
      return new PrimaryTranslationInteractor(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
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
