/*
 * Zero-argument function that builds the map from each supported language to the short code used
 * in dictionary keys. RtrTranslator hands the shared INSTANCE to its lazy property, which calls
 * invoke when it needs the value.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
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
        return MapsKt.mapOf(
                TuplesKt.to(TextGrabberLanguage.ENGLISH, "EN"),
                TuplesKt.to(TextGrabberLanguage.CHINESESIMPLIFIED, "CH"),
                TuplesKt.to(TextGrabberLanguage.GERMAN, "DE"),
                TuplesKt.to(TextGrabberLanguage.SPANISH, "ES"),
                TuplesKt.to(TextGrabberLanguage.FRENCH, "FR"),
                TuplesKt.to(TextGrabberLanguage.INDONESIAN, "ID"),
                TuplesKt.to(TextGrabberLanguage.JAPANESE, "JP"),
                TuplesKt.to(TextGrabberLanguage.POLISH, "PL"),
                TuplesKt.to(TextGrabberLanguage.PORTUGUESEBRAZILIAN, "PTBR"),
                TuplesKt.to(TextGrabberLanguage.RUSSIAN, "RU")
        );
    }
}
