/*
 * Contract for turning text into a TranslateResult for a given language pair.
 */
package unnamed;

import java.io.IOException;

public interface Translator {
    TranslateResult translate(String text, LanguageSelection.LanguagePair languagePair)
        throws IOException, ProcessingException, OcrEngine.LicenseException;
}
