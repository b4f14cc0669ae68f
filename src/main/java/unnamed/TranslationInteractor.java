/*
 * Offers realtime recognition for one OCR language and translation of text between a language
 * pair.
 */
package unnamed;

import io.reactivex.Single;

import io.reactivex.Observable;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

public interface TranslationInteractor {
   Observable<RtrEvent> recognizeRealtime(TextGrabberLanguage language, CameraInfo cameraInfo);

   Single<TranslateResult> translateText(String text, LanguageSelection.LanguagePair languagePair);
}
