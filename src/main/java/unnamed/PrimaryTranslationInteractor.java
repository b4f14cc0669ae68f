/*
 * Translation interactor built with the Translator marked @PrimaryQualifier; all behaviour comes from
 * BaseTranslationInteractor.
 */
package unnamed;

public final class PrimaryTranslationInteractor extends BaseTranslationInteractor {
   /**
    * This annotation matches the PrimaryQualifier name its factory uses to look up the Translator.
    */
   public PrimaryTranslationInteractor(@PrimaryQualifier Translator translateInteractor, RealtimeRecognitionInteractor realtimeRecognitionInteractor, SchedulerProvider schedulerProvider) {
      super(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
      ckh.h(translateInteractor, "translateInteractor");
      ckh.h(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
      ckh.h(schedulerProvider, "schedulerProvider");
   }
}
