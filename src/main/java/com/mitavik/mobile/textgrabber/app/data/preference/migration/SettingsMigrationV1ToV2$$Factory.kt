/*
 * Assembles SettingsMigrationV1ToV2 for Toothpick by pulling its seven dependencies from the scope
 * passed in: install info, the migration flag store, the V1 settings reader, the common,
 * online-language-dialog and recognize preference stores, and a scheduler provider. Every
 * dependency is resolved before the constructor runs, so a missing binding fails here before any
 * migration object exists.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration

import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class name suffix
class `SettingsMigrationV1ToV2$$Factory` : Factory<SettingsMigrationV1ToV2> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): SettingsMigrationV1ToV2 {
        val targetScope = getTargetScope(scope)
        val installInfo = targetScope.getInstance(InstallInfo::class.java)
        val settingsMigratePreferences = targetScope.getInstance(SettingsMigratePreferences::class.java)
        val settingsV1Extractor = targetScope.getInstance(SettingsV1Extractor::class.java)
        val commonPreferences = targetScope.getInstance(Preference::class.java)
        // Requested by the concrete OnlineLanguageDialogPreferencesImpl class, not an interface,
        // so the scope must be able to supply that class itself.
        val onlineLanguageDialogPreferences = targetScope.getInstance(OnlineLanguageDialogPreferencesImpl::class.java)
        val recognizePreferences = targetScope.getInstance(RecognizePreferences::class.java)
        val schedulerProvider = targetScope.getInstance(SchedulerProvider::class.java)
        // Arguments follow the constructor's parameter order, so a change to either side must be
        // matched on the other.
        return SettingsMigrationV1ToV2(installInfo, settingsMigratePreferences, settingsV1Extractor,
                commonPreferences, onlineLanguageDialogPreferences, recognizePreferences, schedulerProvider)
    }
}
