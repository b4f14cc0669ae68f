package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsV1Extractor;

import toothpick.Scope;

public final class SettingsMigratorProvider implements ComponentFactory<SettingsMigrator> {
    @Override
    public SettingsMigrator create(Scope scope) {
        Scope targetScope = provideScope(scope);
        return new SettingsMigrator(targetScope.getInstance(InstallInfo.class),
                targetScope.getInstance(SettingsMigratePreferences.class),
                targetScope.getInstance(SettingsV1Extractor.class),
                targetScope.getInstance(CommonPreferences.class),
                targetScope.getInstance(LanguageOptionsPreferences.class),
                targetScope.getInstance(LanguageListStore.class),
                targetScope.getInstance(SchedulerProvider.class));
    }
}
