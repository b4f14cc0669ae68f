/*
 * Translation interactor built with the Translator marked @PrimaryQualifier; all behaviour comes from
 * BaseTranslationInteractor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryTranslationInteractor extends BaseTranslationInteractor {
   /**
    * This annotation matches the PrimaryQualifier name its factory uses to look up the Translator.
    */
   public PrimaryTranslationInteractor(@PrimaryQualifier Translator translateInteractor, RealtimeRecognitionInteractor realtimeRecognitionInteractor, SchedulerProvider schedulerProvider) {
      super(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
      Intrinsics.checkParameterIsNotNull(translateInteractor, "translateInteractor");
      Intrinsics.checkParameterIsNotNull(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
   }
}
