/*
 * Keeps the LanguagePairStore passed at construction in a private final field and throws if it is
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLanguageHolder {

    private final LanguagePairStore languagePreferences;

    public SettingsLanguageHolder(LanguagePairStore settingsLanguagePreferences) {
		Intrinsics.checkParameterIsNotNull(settingsLanguagePreferences, "settingsLanguagePreferences");
        this.languagePreferences = settingsLanguagePreferences;
    }
}
