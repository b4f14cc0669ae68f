/*
 * Turns language selections into compact comma-separated strings of localized short names for
 * analytics labels. formatLanguagePair joins one source and target, formatLanguages joins any
 * list, and formatOcrLanguages applies formatLanguages to the source languages currently held in
 * LanguageListStore, so its output follows that store at call time. Every short name is resolved
 * through the Context given at construction.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class LanguageFormatter {
    private final Context context;
    private final LanguageListStore recognizePreferences;

    public LanguageFormatter(Context context,
                             LanguageListStore recognizePreferences) {
        this.recognizePreferences = recognizePreferences;
        this.context = context;
    }

    /**
     * Produces "source,target" with no space, for example short names EN and DE give "EN,DE".
     */
    public final String formatLanguagePair(LanguageSelection.LanguagePair languagePair) {
        return new StringBuilder().append(languagePair.source.getShortName(this.context))
                                  .append(",")
                                  .append(languagePair.target
                                                      .getShortName(this.context))
                                  .toString();
    }

    public final String formatLanguages(List<? extends TextGrabberLanguage> languages) {
        // The list is sized to the input, holding one short name per language in input order.
        List<CharSequence> shortNames = new ArrayList<>(languages.size());
        for (TextGrabberLanguage language : languages) {
            shortNames.add(language.getShortName(this.context));
        }
        // Joined with "," and no spaces; an empty list yields an empty string.
        return TextUtils.join(",", shortNames);
    }

    /**
     * Reads the stored source languages on every call, so it reflects the latest saved OCR
     * selection.
     */
    public final String formatOcrLanguages() {
        return formatLanguages(this.recognizePreferences.getSourceLanguages());
    }
}
