/*
 * Builds a SettingsMigrationV1ToV2 for the Toothpick injector. createInstance takes seven
 * collaborators from the given scope: install info, migration preferences, a V1 settings
 * extractor, the current preferences, the online language dialog preferences, the recognize
 * preferences and a scheduler provider. It passes them to the constructor in that order. The
 * online dialog preferences are requested by their concrete Impl class rather than an interface,
 * so that class itself must be resolvable from the scope.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.migration;

import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.Preference;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2}
 * representing its creation process
 */
public final class SettingsMigrationV1ToV2__Factory implements Factory {
  /**
   * Builds a new migration object on each call; nothing here holds on to the result, so a second
   * call gives a second instance.
   */
  @Override public Object createInstance(Scope scope) {
    InstallInfo installInfo = scope.getInstance(InstallInfo.class);
    SettingsMigratePreferences migratePreferences = scope.getInstance(SettingsMigratePreferences.class);
    SettingsV1Extractor settingsV1Extractor = scope.getInstance(SettingsV1Extractor.class);
    Preference currentPreferences = scope.getInstance(Preference.class);
    OnlineLanguageDialogPreferencesImpl onlineDialogCurrentPreferences = scope.getInstance(OnlineLanguageDialogPreferencesImpl.class);
    RecognizePreferences recognizePreferences = scope.getInstance(RecognizePreferences.class);
    SchedulerProvider schedulerProvider = scope.getInstance(SchedulerProvider.class);
    return new SettingsMigrationV1ToV2(installInfo, migratePreferences, settingsV1Extractor, currentPreferences, onlineDialogCurrentPreferences, recognizePreferences, schedulerProvider);
  }

  /**
   * These single-letter overrides each return false, whatever the input or state.
   */
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public boolean d() {
    return false;
  }

  @Override public boolean e() {
    return false;
  }

  /**
   * Hands back the requesting scope unchanged, so creation happens there and not in any other
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean g() {
    return false;
  }
}
