/*
 * Supplies the language choices for selection screens. It provides the mapping from app languages
 * to recognition languages and the two list modes a user can pick.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.mitavik.mobile.ocr4.RecognitionLanguage;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageOptions {
    public final Map<TextGrabberLanguage, RecognitionLanguage> getRecognitionLanguages() {
        // Returns the shared static map itself, not a copy.
        Map<TextGrabberLanguage, RecognitionLanguage> recognitionLangs = LanguageConstants.recognitionLanguageMap;
        Intrinsics.checkExpressionValueIsNotNull(recognitionLangs, "LanguageUtils.recognitionLangs");
        return recognitionLangs;
    }

    public final List<Option> getOptions() {
        // The order is fixed: last used first, then all languages.
        return CollectionsKt.listOf(new LanguageOptions.Option[]{LanguageOptions.Option.LAST_USED, LanguageOptions.Option.ALL_LANGUAGES});
    }

    public enum Option {
        LAST_USED(R.string.last_used_languages),
        ALL_LANGUAGES(R.string.all_languages);

        /**
         * String resource id for the option's label.
         */
        private final int id;

        Option(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }
    }
}
