package unnamed;

public interface LanguagePairStore {
    void setLanguagePair(LanguageSelection.LanguagePair languagePair);

    OcrLanguage getSourceLanguage();

    OcrLanguage getTargetLanguage();

    LanguageSelection.LanguagePair getLanguagePair();
}
