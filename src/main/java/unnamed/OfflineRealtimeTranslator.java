package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineRealtimeTranslator extends BaseRealtimeTranslator {

    private final LanguagePairStore offlineRttLanguagePreferences;

    public OfflineRealtimeTranslator(@aek RealtimeTranslationInteractor realtimeTranslationInteractor,
                                     LanguagePairStore offlineRttLanguagePreferences) {
        super(realtimeTranslationInteractor);
        Intrinsics.checkNotNullParameter(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkNotNullParameter(offlineRttLanguagePreferences, "offlineRttLanguagePreferences");
        this.offlineRttLanguagePreferences = offlineRttLanguagePreferences;
    }

    @Override
    public TranslationLanguages.LanguagePair getLanguagePair() {
        return offlineRttLanguagePreferences.getLanguagePair();
    }
}
