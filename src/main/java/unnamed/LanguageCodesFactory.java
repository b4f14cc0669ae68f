/*
 * Zero-argument function that builds the map from each supported language to the short code used
 * in dictionary keys. RtrTranslator hands the shared INSTANCE to its lazy property, which calls
 * invoke when it needs the value.
 */
package unnamed;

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
    public final Map<OcrLanguage, String> buildLanguageCodes() {
        return MapUtils.mapOf(
                PairUtils.to(OcrLanguage.ENGLISH, "EN"),
                PairUtils.to(OcrLanguage.CHINESESIMPLIFIED, "CH"),
                PairUtils.to(OcrLanguage.GERMAN, "DE"),
                PairUtils.to(OcrLanguage.SPANISH, "ES"),
                PairUtils.to(OcrLanguage.FRENCH, "FR"),
                PairUtils.to(OcrLanguage.INDONESIAN, "ID"),
                PairUtils.to(OcrLanguage.JAPANESE, "JP"),
                PairUtils.to(OcrLanguage.POLISH, "PL"),
                PairUtils.to(OcrLanguage.PORTUGUESEBRAZILIAN, "PTBR"),
                PairUtils.to(OcrLanguage.RUSSIAN, "RU")
        );
    }
}
