/*
 * Supplies the filter tabs for a language picker and the language list for a given type code.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageListProvider {

    public final List<LanguageFilter> getTypes() {
        // The order is fixed: last used first, then all languages. A new list is built on each
        // call.
        return (List) kotlin.collections.CollectionsKt.listOf(new LanguageFilter[]{LanguageFilter.LAST_USED, LanguageFilter.ALL_LANGUAGES});
    }

    public final List<LanguageConstants.LanguageEntry> getLanguages(int type) {
        List<LanguageConstants.LanguageEntry> languages;
        String expression;
        // Type 0 yields the list that includes auto-detect and type 1 the other languages. Any
        // other value falls back to the shared sorted list. The expression strings only label the
        // Kotlin null check, which throws if the chosen list is null.
        if (type == 0) {
            languages = LanguageConstants.getLanguagesWithAutoDetect(null);
            expression = "LanguageUtils.getSourceLanguages(null)";
        } else {
            if (type == 1) {
                languages = LanguageConstants.getOtherLanguages(null);
            } else {
                languages = LanguageConstants.sortedLanguageItems;
            }

            expression = "if (type == TARGET) {\n  \u2026.sourceRttLangs\n        }";
        }

        Intrinsics.checkNotNullExpressionValue(languages, expression);
        return languages;
    }

    public LanguageListProvider() {
    }

    public static enum LanguageFilter {
        /**
         * Each filter holds the string resource id used as its tab title.
         */
        LAST_USED(R.string.languages_last_used),
        ALL_LANGUAGES(R.string.languages_all);

        private final int id;

        public final int getId() {
            return this.id;
        }

        private LanguageFilter(int id) {
            this.id = id;
        }
    }
}
