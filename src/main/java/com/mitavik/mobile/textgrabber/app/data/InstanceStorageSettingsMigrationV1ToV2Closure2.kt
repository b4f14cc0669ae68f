/*
 * Builds a SettingsMigrationV1ToV2 on each call from the shared InstanceStorage preferences and
 * scheduler provider, plus newly created migration-flag and version-one settings extractor helpers
 * bound to InstanceStorage.context.
 */
package com.mitavik.mobile.textgrabber.app.data

import com.mitavik.mobile.textgrabber.app.data.preference.migration.MigratePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl

internal object InstanceStorageSettingsMigrationV1ToV2Closure2 : () -> SettingsMigrationV1ToV2 {

    /**
     * Arguments are passed by position, so their order must match the SettingsMigrationV1ToV2
     * constructor's parameter order.
     */
    override fun invoke(): SettingsMigrationV1ToV2 = SettingsMigrationV1ToV2(
            InstanceStorage.installPreferences,
            MigratePreferencesImpl(InstanceStorage.context),
            SettingsV1ExtractorImpl(InstanceStorage.context),
            InstanceStorage.commonPreferences,
            InstanceStorage.languageOptionsPreferences,
            InstanceStorage.recognizePreferences,
            InstanceStorage.schedulerProvider
    )
}
