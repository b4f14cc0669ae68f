/*
 * Reports the Crashlytics configurator as enabled, and an injectable no-argument constructor lets
 * the DI container create it.
 */
package com.mitavik.mobile.textgrabber.app.modules.analytics;

import unnamed.CrashlyticsConfigurator;

import javax.inject.Inject;

public final class CrashlyticsConfiguratorImpl implements CrashlyticsConfigurator {
    @Inject
    public CrashlyticsConfiguratorImpl() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
