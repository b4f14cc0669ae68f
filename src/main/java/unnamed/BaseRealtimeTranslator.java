/*
 * Shared flow for live translators: recognize streams recognition events for the source language
 * and keeps the latest text, and translate sends that text with the language pair and stores the
 * result. Subclasses only supply getLanguagePair, which is called again on every recognize,
 * translate, reset and fallback read, so a changed preference takes effect on the next call. Both
 * state fields are volatile, so a write from a stream callback is visible to readers on other
 * threads.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRealtimeTranslator implements RealtimeTranslator {

    /**
     * Null until a translation succeeds or reset runs; getTranslateResult hides the null by
     * returning an empty result.
     */
    private volatile TranslateResult translateResult;
    private final TranslationInteractor realtimeTranslationInteractor;
    /**
     * Starts as "", so translate before any recognition event sends an empty string.
     */
    private volatile String recognizedText;

    public BaseRealtimeTranslator(TranslationInteractor realtimeTranslationInteractor) {
        Intrinsics.checkNotNullParameter(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        this.realtimeTranslationInteractor = realtimeTranslationInteractor;
        recognizedText = "";
    }

    /**
     * The anonymous callbacks below write state through these static helpers; they assign the
     * value without any check.
     */
    public static final void setTranslateResult(BaseRealtimeTranslator translator, TranslateResult translateResult) {
        translator.translateResult = translateResult;
    }

    public static final void setRecognizedText(BaseRealtimeTranslator translator, String recognizedText) {
        translator.recognizedText = recognizedText;
    }

    @Override
    public final Observable<RtrEvent> recognize(CameraInfo cameraInfoForRtr) {
        Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
        TranslationInteractor realtimeTranslationInteractor = this.realtimeTranslationInteractor;
        LanguageSelection.LanguagePair languagePair = getLanguagePair();
        TextGrabberLanguage sourceLanguage = languagePair.source;
        Intrinsics.checkNotNullExpressionValue(sourceLanguage, "getLanguagePair().source");
        // The text is stored in doOnNext, so it changes only while someone is subscribed and only
        // as events arrive; the events themselves reach downstream unchanged.
        Observable<RtrEvent> observable = realtimeTranslationInteractor
                .recognizeRealtime(sourceLanguage, cameraInfoForRtr)
                .doOnNext(new Consumer<RtrEvent>() {

                    @Override
                    public final void accept(RtrEvent it) {
                        setRecognizedText(BaseRealtimeTranslator.this, it.getText());
                    }

                });
        Intrinsics.checkNotNullExpressionValue(observable, "realtimeTranslationInter\u2026ecognizedText = it.text }");
        return observable;
    }

    @Override
    public final void reset() {
        // reset empties the text and replaces the result with an empty one that carries the
        // current pair and the UNDEFINED engine, rather than setting it to null.
        recognizedText = "";
        String text = "";
        LanguageSelection.LanguagePair pair = getLanguagePair();
        TranslationEngine translationEngine = TranslationEngine.UNDEFINED;
        translateResult = new TranslateResult(text, pair, translationEngine);
    }

    @Override
    public final Single<TranslateResult> translate() {
        // recognizedText is read when translate() is called, not at subscription, so text that
        // arrives between this call and subscribing is not sent.
        Single<TranslateResult> single = realtimeTranslationInteractor
                .translateText(recognizedText, getLanguagePair())
                .doOnSuccess(new Consumer<TranslateResult>() {

                    @Override
                    public final void accept(TranslateResult it) {
                        setTranslateResult(BaseRealtimeTranslator.this, it);
                    }

                });
        Intrinsics.checkNotNullExpressionValue(single, "realtimeTranslationInter\u2026 { translateResult = it }");
        return single;
    }

    @Override
    public final String getRecognizedText() {
        return recognizedText;
    }

    @Override
    public final TranslateResult getTranslateResult() {
        // The field is read once into a local, so the null check and the return see the same value
        // even if a callback writes the field in between.
        TranslateResult translateResult = this.translateResult;
        if (translateResult != null) {
            return translateResult;
        }
        // This fallback is not written back to the field; each call with no stored result builds a
        // new empty one.
        String text = "";
        LanguageSelection.LanguagePair languagePair = getLanguagePair();
        TranslationEngine translationEngine = TranslationEngine.UNDEFINED;
        return new TranslateResult(text, languagePair, translationEngine);
    }

}
