/*
 * Live translator whose translation interactor is the one bound under SecondaryQualifier and whose
 * language pair is built from the online source and target preferences; everything else is
 * inherited.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineRealtimeTranslator extends BaseRealtimeTranslator {

    private final OnlineLanguageStore onlineLanguagePreferences;

    public OnlineRealtimeTranslator(@SecondaryQualifier TranslationInteractor realtimeTranslationInteractor,
                                    OnlineLanguageStore onlineLanguagePreferences) {
        super(realtimeTranslationInteractor);
        Intrinsics.checkNotNullParameter(realtimeTranslationInteractor, "realtimeTranslationInteractor");
        Intrinsics.checkNotNullParameter(onlineLanguagePreferences, "onlineLanguagePreferences");
        this.onlineLanguagePreferences = onlineLanguagePreferences;
    }

    @Override
    public LanguageSelection.LanguagePair getLanguagePair() {
        // A new pair is built from both preferences on every call, so changing either language
        // takes effect at the next recognize, translate or reset.
        TextGrabberLanguage sourceLanguage = onlineLanguagePreferences.getOnlineSourceLanguage();
        TextGrabberLanguage targetLanguage = onlineLanguagePreferences.getOnlineTargetLanguage();
        return new LanguageSelection.LanguagePair(sourceLanguage, targetLanguage);
    }
}
