/*
 * Holds the fixed list of language pairs that RtrTranslator and PrefsLanguageSwapper accept. The
 * list is built once when the class loads and is shared with every caller through
 * getSupportedLanguagePairs.
 */
package unnamed;

import java.util.List;

public final class SupportedLanguagePairs {
    public static final List<LanguageSelection.LanguagePair> getSupportedLanguagePairs() {
        return supportedLanguagePairs;
    }

    /**
     * Every caller receives this same list object, so a membership check anywhere sees the same
     * pairs.
     */
    private static final List<LanguageSelection.LanguagePair> supportedLanguagePairs;

    static {
        // Eighteen pairs: each of nine languages is paired with ENGLISH in both directions. No
        // pair links two non-English languages, so GERMAN to FRENCH, for example, is unsupported.
        // Portuguese appears only as PORTUGUESEBRAZILIAN, not as plain PORTUGUESE.
        supportedLanguagePairs = CollectionsUtils.listOf(
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.CHINESESIMPLIFIED),
            new LanguageSelection.LanguagePair(OcrLanguage.CHINESESIMPLIFIED, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.GERMAN),
            new LanguageSelection.LanguagePair(OcrLanguage.GERMAN, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.SPANISH),
            new LanguageSelection.LanguagePair(OcrLanguage.SPANISH, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.FRENCH),
            new LanguageSelection.LanguagePair(OcrLanguage.FRENCH, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.INDONESIAN),
            new LanguageSelection.LanguagePair(OcrLanguage.INDONESIAN, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.JAPANESE),
            new LanguageSelection.LanguagePair(OcrLanguage.JAPANESE, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.POLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.POLISH, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.PORTUGUESEBRAZILIAN),
            new LanguageSelection.LanguagePair(OcrLanguage.PORTUGUESEBRAZILIAN, OcrLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(OcrLanguage.ENGLISH, OcrLanguage.RUSSIAN),
            new LanguageSelection.LanguagePair(OcrLanguage.RUSSIAN, OcrLanguage.ENGLISH)
        );
    }
}
