/*
 * Zero-argument function that builds the map from each supported language to the short code used
 * in dictionary keys. RtrTranslator hands the shared INSTANCE to its lazy property, which calls
 * invoke when it needs the value.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LanguageCodesFactory extends Lambda implements Function0 {
    public static final LanguageCodesFactory INSTANCE = new LanguageCodesFactory();

    LanguageCodesFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return buildLanguageCodes();
    }

    /**
     * Covers exactly the languages in SupportedLanguagePairs. PORTUGUESE itself has no entry; only
     * PORTUGUESEBRAZILIAN does.
     */
    public final Map<TextGrabberLanguage, String> buildLanguageCodes() {
        return MapUtils.mapOf(
                PairUtils.to(TextGrabberLanguage.ENGLISH, "EN"),
                PairUtils.to(TextGrabberLanguage.CHINESESIMPLIFIED, "CH"),
                PairUtils.to(TextGrabberLanguage.GERMAN, "DE"),
                PairUtils.to(TextGrabberLanguage.SPANISH, "ES"),
                PairUtils.to(TextGrabberLanguage.FRENCH, "FR"),
                PairUtils.to(TextGrabberLanguage.INDONESIAN, "ID"),
                PairUtils.to(TextGrabberLanguage.JAPANESE, "JP"),
                PairUtils.to(TextGrabberLanguage.POLISH, "PL"),
                PairUtils.to(TextGrabberLanguage.PORTUGUESEBRAZILIAN, "PTBR"),
                PairUtils.to(TextGrabberLanguage.RUSSIAN, "RU")
        );
    }
}
