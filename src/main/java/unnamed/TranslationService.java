package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.io.IOException;

import io.reactivex.Single;

/**
 * Translates text through the online translation server (TranslateClient) and reports the text,
 * the pair asked for and the engine that the server names.
 */
public class TranslationService {
    private final TranslateClient client;

    public TranslationService(TranslateClient client) {
        this.client = client;
    }

    public TranslateResult translate(String text, LanguageSelection.LanguagePair languagePair)
            throws IOException, ProcessingException {
        TranslationData data = client.translate(text, languagePair);
        return new TranslateResult(data.getText(), languagePair, data.getEngine());
    }

    public Single<TranslateResult> translateAsync(final String text, final LanguageSelection.LanguagePair languagePair) {
        return Single.fromCallable(() -> translate(text, languagePair));
    }
}
