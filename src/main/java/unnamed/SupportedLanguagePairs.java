/*
 * Holds the fixed list of language pairs that RtrTranslator and PrefsLanguageSwapper accept. The
 * list is built once when the class loads and is shared with every caller through
 * getSupportedLanguagePairs.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

import kotlin.collections.CollectionsKt;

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
        supportedLanguagePairs = CollectionsKt.listOf(
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.CHINESESIMPLIFIED),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.CHINESESIMPLIFIED, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.GERMAN),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.GERMAN, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.SPANISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.SPANISH, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.FRENCH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.FRENCH, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.INDONESIAN),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.INDONESIAN, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.JAPANESE),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.JAPANESE, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.POLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.POLISH, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.PORTUGUESEBRAZILIAN),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.PORTUGUESEBRAZILIAN, TextGrabberLanguage.ENGLISH),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.RUSSIAN),
            new LanguageSelection.LanguagePair(TextGrabberLanguage.RUSSIAN, TextGrabberLanguage.ENGLISH)
        );
    }
}
