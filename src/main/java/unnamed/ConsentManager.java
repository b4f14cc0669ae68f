/*
 * Process-wide holder of the host's ConsentConfigurator, plus a step that moves stored consent
 * from the previous version to the current one. setConfigurator must run before any
 * getConfigurator call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    public static ConsentConfigurator configurator;

    public final ConsentConfigurator getConfigurator() {
        ConsentConfigurator current = ConsentManager.configurator;
        if (current == null) {
            // Throws UninitializedPropertyAccessException if setConfigurator has not run yet.
            Intrinsics.throwUninitializedPropertyAccessException("configurator");
        }
        return current;
    }

    private ConsentManager() {
    }

    public final void setConfigurator(ConsentConfigurator gdprConfigurator) {
        Intrinsics.checkParameterIsNotNull(gdprConfigurator, "gdprConfigurator");
        configurator = gdprConfigurator;
    }

    public final void applyStoredConsent(ConsentPreferences gdprPreferences) {
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        // A user who accepted the previous version but not the current one gets the current
        // version marked accepted, with analytics and ads both switched off until chosen again.
        if (gdprPreferences.isPreviousVersionAccepted() && !gdprPreferences.isCurrentVersionAccepted()) {
            gdprPreferences.markCurrentVersionAccepted();
            gdprPreferences.setAnalyticsEnabled(false);
            gdprPreferences.setAdsEnabled(false);
        }
    }
}
