/*
 * Toothpick module that maps picture storage, preference and settings-migration interfaces to
 * their implementations, each as one instance per scope. Three language-preference interfaces
 * share one implementation class, and two dialog-preference implementations are bound as concrete
 * types with no interface. Consumers get these types from the scope where this module is installed
 * or from its child scopes.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.picture.PictureStorage
import com.mitavik.mobile.textgrabber.app.data.picture.TempPictureStorage
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.PreferenceImpl
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OfflineRttLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.OnlineLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineRttLanguageDialogPreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferencesImpl

import toothpick.config.Module

class PreferencesModule : Module() {
    init {
        // Requests for PictureStorage get TempPictureStorage, so code injecting the interface does
        // not depend on which storage class backs it.
        bind(PictureStorage::class.java).to(TempPictureStorage::class.java).singletonInScope()
        bind(RecognizePreferences::class.java).to(RecognizePreferencesImpl::class.java).singletonInScope()

        // Migration: SettingsV1 -> SettingsV2
        bind(SettingsV1Extractor::class.java).to(SettingsV1ExtractorImpl::class.java).singletonInScope()
        // PremiumModule registers this same interface-to-class binding as well.
        bind(SettingsMigratePreferences::class.java).to(SettingsMigratePreferencesImpl::class.java).singletonInScope()
        bind(PaidMigratePreferences::class.java).to(PaidMigratePreferencesImpl::class.java).singletonInScope()

        // No to() target: the concrete class itself is the key, so consumers must inject
        // OnlineLanguageDialogPreferencesImpl (or the Rtt variant below) by that exact type; this
        // module gives them no interface binding.
        bind(OnlineLanguageDialogPreferencesImpl::class.java).singletonInScope()
        bind(OnlineRttLanguageDialogPreferencesImpl::class.java).singletonInScope()
        // Offline dialog preferences, by contrast, are reached through their interface.
        bind(OfflineLanguageDialogPreferences::class.java).to(OfflineLanguageDialogPreferencesImpl::class.java).singletonInScope()
        // OfflineRttLanguagePreferences, OnlineLanguagePreferences and SettingsLanguagePreferences
        // all resolve to SettingsLanguagePreferencesImpl, so offline, online and settings language
        // choices are handled by one implementation class; changing that class affects consumers
        // of all three interfaces.
        bind(OfflineRttLanguagePreferences::class.java).to(SettingsLanguagePreferencesImpl::class.java).singletonInScope()
        bind(OnlineLanguagePreferences::class.java).to(SettingsLanguagePreferencesImpl::class.java).singletonInScope()
        bind(SettingsLanguagePreferences::class.java).to(SettingsLanguagePreferencesImpl::class.java).singletonInScope()

        bind(ReminderPreferences::class.java).to(ReminderPreferencesImpl::class.java).singletonInScope()
        // Binding order inside the module does not matter, since Toothpick resolves dependencies
        // only when an instance is first requested.
        bind(Preference::class.java).to(PreferenceImpl::class.java).singletonInScope()
        // The V1-to-V2 migration class is bound to itself, giving one shared migrator per scope
        // that is injected by its concrete type.
        bind(SettingsMigrationV1ToV2::class.java).to(SettingsMigrationV1ToV2::class.java).singletonInScope()
        bind(GdprPreferences::class.java).to(GdprPreferencesImpl::class.java).singletonInScope()
        bind(RecognizePreferences::class.java).to(RecognizePreferencesImpl::class.java).singletonInScope()
        // Preview, camera and debug preferences each resolve to their own implementation, one
        // instance per scope.
        bind(PreviewPreferences::class.java).to(PreviewPreferencesImpl::class.java).singletonInScope()
        bind(CameraPreferences::class.java).to(CameraPreferencesImpl::class.java).singletonInScope()
        bind(DebugPreferences::class.java).to(DebugPreferencesImpl::class.java).singletonInScope()
    }
}
