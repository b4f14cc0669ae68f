/*
 * Translator that hands text and pair straight to a TranslationService and returns its result as
 * is. Unlike RtrTranslator, it has no same-language shortcut and no supported-pair check of its
 * own.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryTranslator implements Translator {
    public static final Companion companion = new Companion(null);
    private final TranslationService translateRepository;

    public RepositoryTranslator(TranslationService translateRepository) {
        Intrinsics.checkParameterIsNotNull(translateRepository, "translateRepository");
        this.translateRepository = translateRepository;
    }

    /**
     * Null text or a null pair is rejected here; any IOException or ProcessingException from the
     * service passes through unchanged.
     */
    @Override
    public TranslateResult translate(String text, LanguageSelection.LanguagePair languagePair) throws IOException, ProcessingException {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        return translateRepository.translate(text, languagePair);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
