package unnamed;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    public static ConsentConfigurator configurator;

    public final ConsentConfigurator getConfigurator() {
        ConsentConfigurator current = ConsentManager.configurator;
        if (current == null) {
            Preconditions.throwUninitializedPropertyAccessException("configurator");
        }
        return current;
    }

    private ConsentManager() {
    }

    public final void setConfigurator(ConsentConfigurator gdprConfigurator) {
        Preconditions.checkParameterIsNotNull(gdprConfigurator, "gdprConfigurator");
        configurator = gdprConfigurator;
    }

    public final void applyStoredConsent(ConsentPreferences gdprPreferences) {
        Preconditions.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        if (gdprPreferences.isPreviousVersionAccepted() && !gdprPreferences.isCurrentVersionAccepted()) {
            gdprPreferences.markCurrentVersionAccepted();
            gdprPreferences.setAnalyticsEnabled(false);
            gdprPreferences.setAdsEnabled(false);
        }
    }
}
