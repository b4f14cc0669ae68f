/*
 * Offers realtime recognition for one OCR language and translation of text between a language
 * pair.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

public interface TranslationInteractor {
   caa<RtrEvent> recognizeRealtime(TextGrabberLanguage language, CameraInfo cameraInfo);

   cag<TranslateResult> translateText(String text, Languages.LanguagePair languagePair);
}
