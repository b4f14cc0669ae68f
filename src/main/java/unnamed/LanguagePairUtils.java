/*
 * Static helpers that fold the Brazilian Portuguese variant into plain Portuguese, either for a
 * single language or for both sides of a pair.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagePairUtils {
    /**
     * Builds a new pair rather than changing the given one; for example, (ENGLISH,
     * PORTUGUESEBRAZILIAN) becomes (ENGLISH, PORTUGUESE). A null pair, source or target is
     * rejected.
     */
    public static final LanguageSelection.LanguagePair normalizePair(LanguageSelection.LanguagePair languagePair) {
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        TextGrabberLanguage source = languagePair.source;
        Intrinsics.checkExpressionValueIsNotNull(source, "languagePair.source");
        TextGrabberLanguage normalizedSource = normalizeLanguage(source);
        TextGrabberLanguage target = languagePair.target;
        Intrinsics.checkExpressionValueIsNotNull(target, "languagePair.target");
        TextGrabberLanguage normalizedTarget = normalizeLanguage(target);
        return new LanguageSelection.LanguagePair(normalizedSource, normalizedTarget);
    }

    /**
     * Maps PORTUGUESEBRAZILIAN to PORTUGUESE and returns every other language as it came; null is
     * rejected.
     */
    public static final TextGrabberLanguage normalizeLanguage(TextGrabberLanguage language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        return language == TextGrabberLanguage.PORTUGUESEBRAZILIAN ? TextGrabberLanguage.PORTUGUESE : language;
    }
}
