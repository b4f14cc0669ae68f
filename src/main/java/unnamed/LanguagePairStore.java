/*
 * Contract for saving one language pair and reading it back, either whole or as its source and
 * target language.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

public interface LanguagePairStore {
    void setLanguagePair(LanguageSelection.LanguagePair languagePair);

    TextGrabberLanguage getSourceLanguage();

    TextGrabberLanguage getTargetLanguage();

    LanguageSelection.LanguagePair getLanguagePair();
}
