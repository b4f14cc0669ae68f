/*
 * Translates text with the engine held by RtrEngineHolder. translate skips the engine when source
 * and target match. Otherwise it checks the pair against the supported list, builds a dictionary
 * key from a lazily built language-code map, opens a new engine session set to that key and
 * returns the session's translated text. Every result is tagged with TranslationEngine.RTR_SDK.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public final class RtrTranslator implements Translator {
    public static final Companion companion = new Companion(null);
    /**
     * Language-to-code map shared by all instances, built through LanguageCodesFactory when a key
     * is first needed.
     */
    private static final Lazy languageCodesLazy =
            LazyKt.lazy(LanguageCodesFactory.INSTANCE);

    private final RtrEngineHolder rtrEngineHolder;
    /**
     * Read once at construction from SupportedLanguagePairs; checkSupported tests only this list.
     */
    private final List<LanguageSelection.LanguagePair> supportedPairs;

    public RtrTranslator(RtrEngineHolder rtrEngineHolder) {
        Intrinsics.checkParameterIsNotNull(rtrEngineHolder, "rtrEngineHolder");
        this.rtrEngineHolder = rtrEngineHolder;
        supportedPairs = SupportedLanguagePairs.getSupportedLanguagePairs();
    }

    /**
     * A new session is created and configured for every translation, so no session state carries
     * over between calls.
     */
    private final OcrSession createTranslator(LanguageSelection.LanguagePair languagePair) {
        OcrSession translator = rtrEngineHolder.getEngine().createSession();
        translator.setLanguage(prepareLanguagePair(languagePair));
        Intrinsics.checkExpressionValueIsNotNull(translator, "translator");
        return translator;
    }

    private final String prepareLanguagePair(LanguageSelection.LanguagePair languagePair) {
        checkSupported(languagePair);
        return buildMenuKey(languagePair);
    }

    /**
     * A pair with equal source and target returns the text unchanged without touching the engine
     * or the supported check. For example, (GERMAN, GERMAN) succeeds even though it is not in the
     * list.
     */
    private final String translateIfNeeded(String text, LanguageSelection.LanguagePair languagePair)
        throws IOException, OcrEngine.LicenseException {
        if (languagePair.target == languagePair.source) {
            return text;
        }
        return translateText(text, languagePair);
    }

    private final String translateText(String text, LanguageSelection.LanguagePair languagePair)
        throws IOException, OcrEngine.LicenseException {
        // The session's recognizeFile runs the string through the dictionary that setLanguage named.
        String translatedText = createTranslator(languagePair).recognizeFile(text).text;
        Intrinsics.checkExpressionValueIsNotNull(translatedText, "translator.recognizeFile(text).text");
        return translatedText;
    }

    /**
     * Uses List.contains, so a match depends on LanguagePair.equals. An unsupported pair throws
     * IllegalArgumentException before any session is opened.
     */
    private final void checkSupported(LanguageSelection.LanguagePair languagePair) {
        if (!supportedPairs.contains(languagePair)) {
            throw new IllegalArgumentException("Not supported language pair");
        }
    }

    // Builds the SDK dictionary name, e.g. "Menu_EN-DE"
    private final String buildMenuKey(LanguageSelection.LanguagePair languagePair) {
        // Each side is looked up in the shared code map. For example, (ENGLISH,
        // PORTUGUESEBRAZILIAN) gives "EN" and "PTBR", so the key is "Menu_EN-PTBR".
        Map languageCodes = Companion.getLanguageCodes(companion);
        TextGrabberLanguage source = languagePair.source;
        Intrinsics.checkExpressionValueIsNotNull(source, "languagePair.source");
        String sourceCode = (String) MapsKt.getValue(languageCodes, source);
        Map languageCodes2 = Companion.getLanguageCodes(companion);
        TextGrabberLanguage target = languagePair.target;
        Intrinsics.checkExpressionValueIsNotNull(target, "languagePair.target");
        String targetCode = (String) MapsKt.getValue(languageCodes2, target);
        return "Menu_" + sourceCode + "-" + targetCode;
    }

    /**
     * The result carries the pair as given and is tagged RTR_SDK even when the text came back
     * untranslated.
     */
    @Override
    public TranslateResult translate(String text, LanguageSelection.LanguagePair languagePair)
        throws IOException, OcrEngine.LicenseException {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        return new TranslateResult(translateIfNeeded(text, languagePair), languagePair, TranslationEngine.RTR_SDK);
    }

    public static final class Companion {
        static final KProperty1[] propertyDelegates = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(Companion.class),
                    "languageToDictionaryCode",
                    "getLanguageToDictionaryCode()Ljava/util/Map;"))
        };

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final Map getLanguageCodes(Companion companion) {
            return companion.getLanguageToDictionaryCode();
        }

        /**
         * Returns the map held by the shared lazy property rather than building a new one.
         */
        private final Map<TextGrabberLanguage, String> getLanguageToDictionaryCode() {
            Lazy languageCodesLazy = RtrTranslator.getLanguageCodesLazy();
            Companion companion = RtrTranslator.companion;
            KProperty1 property = propertyDelegates[0];
            return (Map) languageCodesLazy.getValue();
        }
    }

    public static final Lazy getLanguageCodesLazy() {
        return languageCodesLazy;
    }
}
