/*
 * Immutable value holding a translated text, the language pair it was made for and the engine that
 * produced it; the constructor rejects null for all three. equals, hashCode and toString cover all
 * three fields, so two results match only when text, pair and engine all match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TranslateResult {
    private final String translatedText;
    private final LanguageSelection.LanguagePair languagePair;
    private final TranslationEngine translationEngine;

    public TranslateResult(
        String translatedText,
        LanguageSelection.LanguagePair languagePair,
        TranslationEngine translationEngine
    ) {
        Intrinsics.checkParameterIsNotNull(translatedText, "translatedText");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        Intrinsics.checkParameterIsNotNull(translationEngine, "translationEngine");
        this.translatedText = translatedText;
        this.languagePair = languagePair;
        this.translationEngine = translationEngine;
    }

    /**
     * The same object returns true at once; otherwise the other object must be a TranslateResult
     * with equal text, pair and engine.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TranslateResult) {
                TranslateResult that = (TranslateResult) o;
                if (Intrinsics.areEqual(this.translatedText, that.translatedText) && Intrinsics.areEqual(this.languagePair, that.languagePair) && Intrinsics.areEqual(this.translationEngine, that.translationEngine)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String translatedText = this.translatedText;
        // Combines the three field hashes as (text * 31 + pair) * 31 + engine, using 0 for a null
        // field. For hashes 1, 2 and 3 this gives (31 + 2) * 31 + 3 = 1026.
        int hashCode = (translatedText != null ? translatedText.hashCode() : 0) * 31;
        LanguageSelection.LanguagePair languagePair = this.languagePair;
        int hashCode2 = (hashCode + (languagePair != null ? languagePair.hashCode() : 0)) * 31;
        TranslationEngine translationEngine = this.translationEngine;
        return hashCode2 + (translationEngine != null ? translationEngine.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TranslateResult(translatedText=" + this.translatedText + ", languagePair=" + this.languagePair + ", translationEngine=" + this.translationEngine + ")";
    }

    public final LanguageSelection.LanguagePair getLanguagePair() {
        return this.languagePair;
    }

    public final String getTranslatedText() {
        return this.translatedText;
    }

    public final TranslationEngine getTranslationEngine() {
        return this.translationEngine;
    }
}
