/*
 * Implements LanguageSwapper over a LanguageStore. trySwapLanguagePair looks up the online source
 * and target languages in the supported (offline) pair list and, if they are found, stores that
 * pair. normalizeLanguagePair writes the offline source and target, through
 * LanguagePairUtils.normalizeLanguage, as the online languages.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsLanguageSwapper implements LanguageSwapper {
    private final LanguageStore preferences;

    public PrefsLanguageSwapper(LanguageStore preferences) {
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        this.preferences = preferences;
    }

    /**
     * Linear scan that returns the first supported pair whose source and target are identical (==)
     * to the given ones, or null when none matches. For example, ENGLISH and GERMAN finds a pair,
     * while GERMAN and FRENCH returns null.
     */
    private final LanguageSelection.LanguagePair findLanguagePair(TextGrabberLanguage source, TextGrabberLanguage target) {
        Iterator iterator = ((Iterable) SupportedLanguagePairs.getSupportedLanguagePairs()).iterator();
        Object candidate;
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                LanguageSelection.LanguagePair pair = (LanguageSelection.LanguagePair) candidate;
                if (pair.source == source && pair.target == target) break;
            } else {
                candidate = null;
                break;
            }
        }
        return (LanguageSelection.LanguagePair) candidate;
    }

    /**
     * This does not exchange source and target. It stores the online pair as the offline one, and it returns false
     * without changing anything when that pair is not supported.
     */
    @Override
    public boolean trySwapLanguagePair() {
        LanguageSelection.LanguagePair pair = findLanguagePair(preferences.getOnlineSourceLanguage(), preferences.getOnlineTargetLanguage());
        if (pair != null) {
            preferences.setLanguagePair(pair);
            return true;
        }
        return false;
    }

    @Override
    public void normalizeLanguagePair() {
        TextGrabberLanguage source = preferences.getSourceLanguage();
        TextGrabberLanguage target = preferences.getTargetLanguage();
        // Only PORTUGUESEBRAZILIAN changes, becoming PORTUGUESE; every other language is written
        // back as it was.
        preferences.setOnlineSourceLanguage(LanguagePairUtils.normalizeLanguage(source));
        preferences.setOnlineTargetLanguage(LanguagePairUtils.normalizeLanguage(target));
    }
}
