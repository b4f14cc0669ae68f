/*
 * Builds SettingsMigrator for Toothpick, taking each of its seven constructor arguments from the
 * given scope in the constructor's order.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsMigratorProvider implements Factory<SettingsMigrator> {
    @Override
    public SettingsMigrator createInstance(Scope scope) {
        // getTargetScope returns the scope unchanged, so every dependency is looked up in the
        // caller's scope.
        Scope targetScope = getTargetScope(scope);
        return new SettingsMigrator(targetScope.getInstance(InstallInfo.class),
                targetScope.getInstance(SettingsMigratePreferences.class),
                targetScope.getInstance(SettingsV1Extractor.class),
                targetScope.getInstance(CommonPreferences.class),
                targetScope.getInstance(LanguageOptionsPreferences.class),
                targetScope.getInstance(LanguageListStore.class),
                targetScope.getInstance(SchedulerProvider.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Both flags are false, so the binding is neither tied to a scope annotation nor marked as a
     * singleton in its scope.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
