/*
 * Translation interactor built with the Translator marked @SecondaryQualifier; all behaviour comes from
 * BaseTranslationInteractor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryTranslationInteractor extends BaseTranslationInteractor {
   /**
    * This annotation matches the SecondaryQualifier name its factory uses to look up the Translator.
    */
   public SecondaryTranslationInteractor(@SecondaryQualifier Translator translateInteractor, RealtimeRecognitionInteractor realtimeRecognitionInteractor, SchedulerProvider schedulerProvider) {
      super(translateInteractor, realtimeRecognitionInteractor, schedulerProvider);
      Intrinsics.checkParameterIsNotNull(translateInteractor, "translateInteractor");
      Intrinsics.checkParameterIsNotNull(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
   }
}
