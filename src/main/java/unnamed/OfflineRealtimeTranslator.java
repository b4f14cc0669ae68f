/*
 * Live translator whose language pair comes from LanguagePairStore, asked again on each use, and
 * whose translation interactor is the one bound under PrimaryQualifier; all recognition and
 * translation logic is inherited.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineRealtimeTranslator extends BaseRealtimeTranslator {

    private final LanguagePairStore offlineRttLanguagePreferences;

    public OfflineRealtimeTranslator(@PrimaryQualifier TranslationInteractor realtimeTranslationInteractor,
                                     LanguagePairStore offlineRttLanguagePreferences) {
        super(realtimeTranslationInteractor);
        // super runs before these checks, so a null interactor reaches the base constructor first,
        // which rejects it with its own check.
        Intrinsics.checkNotNullParameter(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkNotNullParameter(offlineRttLanguagePreferences, "offlineRttLanguagePreferences");
        this.offlineRttLanguagePreferences = offlineRttLanguagePreferences;
    }

    @Override
    public LanguageSelection.LanguagePair getLanguagePair() {
        return offlineRttLanguagePreferences.getLanguagePair();
    }
}
