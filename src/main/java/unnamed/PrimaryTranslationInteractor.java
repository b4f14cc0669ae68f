/*
 * Translation interactor built with the Translator marked @aek; all behaviour comes from
 * BaseTranslationInteractor.
 */
package unnamed;

public final class PrimaryTranslationInteractor extends BaseTranslationInteractor {
   /**
    * This annotation matches the "aek" name its factory uses to look up the Translator.
    */
   public PrimaryTranslationInteractor(@aek Translator translateInteractor, RealtimeRecognitionInteractor realtimeRecognitionInteractor, SchedulerProvider schedulerProvider) {
      super(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
      ckh.h(translateInteractor, "translateInteractor");
      ckh.h(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
      ckh.h(schedulerProvider, "schedulerProvider");
   }
}
