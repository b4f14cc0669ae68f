/*
 * Maps a requested class to a Toothpick Factory that can build it. The constructor fills a table
 * from fully qualified class names to small integer indices. getFactory looks a class up by its
 * runtime name, turns the index into a group number, and for group 0 hands the index to a switch
 * that creates the matching factory object. When the name is missing from the table, or the index
 * falls outside group 0, the lookup returns null and getFactory falls back to the child registries
 * handled by the Toothpick base class. The table and the switch must agree entry for entry, since
 * the index is the only link between them.
 */
package com.mitavik.mobile.textgrabber;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

// @formatter:off
@SuppressWarnings("all")
public final class FactoryRegistry extends AbstractFactoryRegistry {

  /**
   * Keyed by the exact string Class.getName() returns, so each key must be the binary name of its
   * class, where nested classes use '$' rather than '.'. Values run from 0 to 68 with no gaps or
   * repeats, and each must equal the case label in getFromGroup0 that builds the factory for that
   * same class. The map is written only during construction and only read afterwards, so lookups
   * never change it.
   */
  private final Map<String, Integer> classNameToIndex = new HashMap<>();

  /**
   * The table is complete once this constructor returns, so every getFactory call sees all 69
   * entries and nothing is filled in lazily later.
   */
  public FactoryRegistry() {
    // Only one group is registered because every index here is below 200. Entries numbered 200 or
    // higher would belong to a group that this class neither fills nor reads.
    registerGroup0();
  }

  /**
   * Each put pairs a class name with the case number that instantiates its factory. Adding a class
   * means adding both a put here and a case with the same number in getFromGroup0. A put without a
   * case makes the switch hit default and return null, and renumbering only one side makes a
   * lookup return the factory of a different class. A duplicate key would silently keep only the
   * last index put for it.
   */
  private void registerGroup0() {
    // Index 0. Like every index in this block, getFromThisRegistry reads it back and passes it
    // unchanged to the switch.
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.analytics.StartApplicationEvent", 0);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalytics", 1);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.network.NetworkStatusImpl", 2);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.picture.TempPictureStorage", 3);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferencesImpl", 4);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferencesImpl", 5);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.PreferenceImpl", 6);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferencesImpl", 7);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.analytics.PurchaseHistoryPreferencesImpl", 8);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferencesImpl", 9);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferencesImpl", 10);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferencesImpl", 11);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferencesImpl", 12);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferencesImpl", 13);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl", 14);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineRttLanguageDialogPreferencesImpl", 15);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl", 16);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl", 17);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2", 18);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl", 19);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferencesImpl", 20);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl", 21);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository", 22);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository", 23);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl", 24);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder", 25);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl", 26);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor", 27);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor", 28);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractorImpl", 29);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.camera.OfflineCameraRealtimeTranslationInteractor", 30);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.camera.OnlineCameraRealtimeTranslationInteractor", 31);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor", 32);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.language_settings.TranslateSettingsOfflineInteractorImpl", 33);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor", 34);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor", 35);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractorImpl", 36);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractorImpl", 37);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractorImpl", 38);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractorImpl", 39);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractorImpl", 40);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl", 41);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor", 42);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverterImpl", 43);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.ParagraphSafeOcrResultFormatter", 44);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractorImpl", 45);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OfflineRealtimeTranslationInteractor", 46);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OnlineRealtimeTranslationInteractor", 47);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractorImpl", 48);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OfflineTranslateInteractor", 49);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.interactor.translate.online.OnlineTranslateInteractor", 50);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.router.Router", 51);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.rx.AppSchedulers", 52);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.about.AboutPresenter", 53);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.CameraPresenter", 54);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state.StateMachineDependencies", 55);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprNewUserPresenter", 56);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprPresenter", 57);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline.OfflineLanguageDialogPresenter", 58);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer.LeftDrawerPresenter", 59);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity.NotesPresenter", 60);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list.NotesListPresenter", 61);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.preview.PreviewPresenter", 62);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us.RatePresenter", 63);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language.RecognizeLanguagePresenter", 64);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.settings.SettingsPresenter", 65);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.store.StorePresenter", 66);
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs.TrialDialogPresenter", 67);
    // The highest index is 68. With 200 entries per group, 68 / 200 = 0, so it still resolves
    // through getFromGroup0.
    classNameToIndex.put("com.mitavik.mobile.textgrabber.app.util.install.InstallInfoImpl", 68);
  }

  /**
   * Entry point Toothpick uses when it needs a factory for clazz. The local table is tried first,
   * and only a null from it triggers the search of child registries. A class registered here is
   * therefore served by this registry even if a child also knows it.
   */
  @Override
  public <T> Factory<T> getFactory(Class<T> clazz) {
    // Returns null both for unknown names and for indices outside group 0, and the two cases are
    // not told apart.
    Factory<T> factory = getFromThisRegistry(clazz);
    // A null result from the children is passed through unchanged, so the caller sees null when no
    // registry in the chain knows the class.
    return factory == null ? getFactoryInChildrenRegistries(clazz) : factory;
  }

  /**
   * Resolves clazz in two steps: name to index through the map, then index to group by integer
   * division. Only group 0 is dispatched. A null clazz fails with a NullPointerException at
   * getName, before any lookup.
   */
  private <T> Factory<T> getFromThisRegistry(Class<T> clazz) {
    // Lookup is by name string, not by Class identity. Two Class objects with the same name, for
    // example from different class loaders, map to the same factory.
    Integer index = classNameToIndex.get(clazz.getName());
    // Unboxing a null Integer would throw, so the missing-name case has to return before the
    // division below.
    if (index == null) { return null; }
    // Factories are split into groups of 200 entries
    int groupIndex = index / 200;
    // Example: index 68 gives 68 / 200 = 0 and continues. An index of 250 would give 1 and return
    // null here, sending getFactory on to the child registries.
    if (groupIndex != 0) { return null; }
    // Passes the raw index, not an offset within the group. For group 0 the two are the same,
    // which is why the case labels can equal the map values directly.
    return getFromGroup0(index);
  }

  /**
   * Builds a new factory object on each call and caches nothing, so two lookups of the same class
   * yield distinct Factory instances. The casts to Factory<T> are unchecked: because generics are
   * erased, nothing here verifies that the factory produces T. Correctness rests on the map and
   * the switch pairing each name with its own class.
   */
  private <T> Factory<T> getFromGroup0(int index) {
    // Switches on the dense int range 0 to 68, one case per map entry.
    switch(index) {
      // Case 0 matches the first put in registerGroup0, and each following case keeps the same
      // one-to-one order with the puts.
      case 0: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.analytics.StartApplicationEvent$$Factory();
      case 1: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalytics$$Factory();
      case 2: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.network.NetworkStatusImpl$$Factory();
      case 3: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.picture.TempPictureStorage$$Factory();
      case 4: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferencesImpl$$Factory();
      case 5: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferencesImpl$$Factory();
      case 6: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.PreferenceImpl$$Factory();
      case 7: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferencesImpl$$Factory();
      case 8: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.analytics.PurchaseHistoryPreferencesImpl$$Factory();
      case 9: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.analytics.StartApplicationEventPreferencesImpl$$Factory();
      case 10: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferencesImpl$$Factory();
      case 11: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferencesImpl$$Factory();
      case 12: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.SettingsLanguagePreferencesImpl$$Factory();
      case 13: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OfflineLanguageDialogPreferencesImpl$$Factory();
      case 14: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl$$Factory();
      case 15: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineRttLanguageDialogPreferencesImpl$$Factory();
      case 16: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferencesImpl$$Factory();
      case 17: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl$$Factory();
      case 18: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigrationV1ToV2$$Factory();
      case 19: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1ExtractorImpl$$Factory();
      case 20: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferencesImpl$$Factory();
      case 21: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl$$Factory();
      case 22: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository$$Factory();
      case 23: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository$$Factory();
      case 24: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.resource.ResourceProviderImpl$$Factory();
      case 25: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder$$Factory();
      case 26: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl$$Factory();
      case 27: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor$$Factory();
      case 28: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.camera.CameraModeInteractor$$Factory();
      case 29: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.camera.CameraRealtimeRecognitionInteractorImpl$$Factory();
      case 30: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.camera.OfflineCameraRealtimeTranslationInteractor$$Factory();
      case 31: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.camera.OnlineCameraRealtimeTranslationInteractor$$Factory();
      case 32: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor$$Factory();
      case 33: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.language_settings.TranslateSettingsOfflineInteractorImpl$$Factory();
      case 34: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor$$Factory();
      case 35: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor$$Factory();
      case 36: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractorImpl$$Factory();
      case 37: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractorImpl$$Factory();
      case 38: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractorImpl$$Factory();
      case 39: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractorImpl$$Factory();
      case 40: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractorImpl$$Factory();
      case 41: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl$$Factory();
      case 42: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor$$Factory();
      case 43: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverterImpl$$Factory();
      case 44: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.ParagraphSafeOcrResultFormatter$$Factory();
      case 45: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractorImpl$$Factory();
      case 46: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OfflineRealtimeTranslationInteractor$$Factory();
      case 47: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.recognize.rtt.OnlineRealtimeTranslationInteractor$$Factory();
      case 48: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractorImpl$$Factory();
      case 49: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.translate.offline.OfflineTranslateInteractor$$Factory();
      case 50: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.interactor.translate.online.OnlineTranslateInteractor$$Factory();
      case 51: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.router.Router$$Factory();
      case 52: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.rx.AppSchedulers$$Factory();
      case 53: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.about.AboutPresenter$$Factory();
      case 54: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.CameraPresenter$$Factory();
      case 55: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state.StateMachineDependencies$$Factory();
      case 56: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprNewUserPresenter$$Factory();
      case 57: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprPresenter$$Factory();
      case 58: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline.OfflineLanguageDialogPresenter$$Factory();
      case 59: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer.LeftDrawerPresenter$$Factory();
      case 60: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity.NotesPresenter$$Factory();
      case 61: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list.NotesListPresenter$$Factory();
      case 62: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.preview.PreviewPresenter$$Factory();
      case 63: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us.RatePresenter$$Factory();
      case 64: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language.RecognizeLanguagePresenter$$Factory();
      case 65: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.settings.SettingsPresenter$$Factory();
      case 66: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.store.StorePresenter$$Factory();
      case 67: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs.TrialDialogPresenter$$Factory();
      // The last case matches index 68, the final put. A new entry would take 69, both here and in
      // the map.
      case 68: return (Factory<T>) new com.mitavik.mobile.textgrabber.app.util.install.InstallInfoImpl$$Factory();
      // Reached for any index without a case, such as a map value added with no matching case.
      // Returning null, rather than throwing, lets getFactory fall back to the child registries.
      default: return null;
    }
  }
}
