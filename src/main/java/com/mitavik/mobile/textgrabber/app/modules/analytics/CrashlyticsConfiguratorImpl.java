package com.mitavik.mobile.textgrabber.app.modules.analytics;

import com.mitavik.mobile.analytics.crashlytics.CrashlyticsConfigurator;

import javax.inject.Inject;

public final class CrashlyticsConfiguratorImpl implements CrashlyticsConfigurator, unnamed.CrashlyticsConfigurator {
    @Inject
    public CrashlyticsConfiguratorImpl() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
