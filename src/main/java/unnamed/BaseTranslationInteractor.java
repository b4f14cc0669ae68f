/*
 * Shared base for translation interactors. It forwards realtime recognition to a
 * RealtimeRecognitionInteractor and wraps translation by a Translator in a Callable handed to
 * Single.e, tied to the scheduler from schedulerProvider.io(). Both subclasses only pass their own
 * Translator through to this constructor.
 */
package unnamed;

import io.reactivex.Single;

import io.reactivex.Observable;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.io.IOException;
import java.util.concurrent.Callable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTranslationInteractor implements TranslationInteractor {
   private final Translator translateInteractor;
   private final RealtimeRecognitionInteractor realtimeRecognitionInteractor;
   private final SchedulerProvider schedulerProvider;

   @Override
   public Observable<RtrEvent> recognizeRealtime(TextGrabberLanguage language, CameraInfo cameraInfoForRtr) {
      Intrinsics.checkParameterIsNotNull(language, "language");
      Intrinsics.checkParameterIsNotNull(cameraInfoForRtr, "cameraInfoForRtr");
      // A single language is wrapped in a one-element list because the delegate takes a list.
      return this.realtimeRecognitionInteractor.recognize(CollectionsKt.listOf(language), cameraInfoForRtr);
   }

   @Override
   public Single<TranslateResult> translateText(final String text, final LanguageSelection.LanguagePair languagePair) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
      // Translation runs only inside call(), with text and languagePair captured as final;
      // IOException, ProcessingException and LicenseException thrown by translate leave through
      // call() to whatever runs it.
      Single single = Single.fromCallable(new Callable() {
         public final TranslateResult translate() throws IOException, ProcessingException, OcrEngine.LicenseException {
            return getTranslateInteractor(BaseTranslationInteractor.this).translate(text, languagePair);
         }

         @Override
         public Object call() throws IOException, ProcessingException, OcrEngine.LicenseException {
            return this.translate();
         }
      }).subscribeOn(this.schedulerProvider.io());
      Intrinsics.checkExpressionValueIsNotNull(single, "Single\n                .…n(schedulerProvider.io())");
      return single;
   }

   // Gives the anonymous callable access to the private translator.
   public static final Translator getTranslateInteractor(BaseTranslationInteractor interactor) {
      return interactor.translateInteractor;
   }

   /**
    * All three collaborators are stored as given and cannot be swapped later.
    */
   public BaseTranslationInteractor(Translator translateInteractor, RealtimeRecognitionInteractor realtimeRecognitionInteractor, SchedulerProvider schedulerProvider) {
      Intrinsics.checkParameterIsNotNull(translateInteractor, "translateInteractor");
      Intrinsics.checkParameterIsNotNull(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
      Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
      this.translateInteractor = translateInteractor;
      this.realtimeRecognitionInteractor = realtimeRecognitionInteractor;
      this.schedulerProvider = schedulerProvider;
   }
}
