/*
 * Static helpers that fold the Brazilian Portuguese variant into plain Portuguese, either for a
 * single language or for both sides of a pair.
 */
package unnamed;

public final class LanguagePairUtils {
    /**
     * Builds a new pair rather than changing the given one; for example, (ENGLISH,
     * PORTUGUESEBRAZILIAN) becomes (ENGLISH, PORTUGUESE). A null pair, source or target is
     * rejected.
     */
    public static final LanguageSelection.LanguagePair normalizePair(LanguageSelection.LanguagePair languagePair) {
        Preconditions.checkParameterIsNotNull(languagePair, "languagePair");
        OcrLanguage source = languagePair.sourceLanguage;
        Preconditions.checkExpressionValueIsNotNull(source, "languagePair.sourceLanguage");
        OcrLanguage normalizedSource = normalizeLanguage(source);
        OcrLanguage target = languagePair.targetLanguage;
        Preconditions.checkExpressionValueIsNotNull(target, "languagePair.targetLanguage");
        OcrLanguage normalizedTarget = normalizeLanguage(target);
        return new LanguageSelection.LanguagePair(normalizedSource, normalizedTarget);
    }

    /**
     * Maps PORTUGUESEBRAZILIAN to PORTUGUESE and returns every other language as it came; null is
     * rejected.
     */
    public static final OcrLanguage normalizeLanguage(OcrLanguage language) {
        Preconditions.checkParameterIsNotNull(language, "language");
        return language == OcrLanguage.PORTUGUESEBRAZILIAN ? OcrLanguage.PORTUGUESE : language;
    }
}
