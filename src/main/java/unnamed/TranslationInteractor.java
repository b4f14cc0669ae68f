/*
 * Offers realtime recognition for one OCR language and translation of text between a language
 * pair.
 */
package unnamed;

public interface TranslationInteractor {
   caa<RtrEvent> recognizeRealtime(OcrLanguage language, CameraInfo cameraInfo);

   cag<TranslateResult> translateText(String text, Languages.LanguagePair languagePair);
}
