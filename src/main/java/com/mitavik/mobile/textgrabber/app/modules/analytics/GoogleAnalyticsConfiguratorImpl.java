/*
 * Supplies the analytics configuration as the resource id of the analytics_release XML file, and
 * is created through an injectable no-argument constructor.
 */
package com.mitavik.mobile.textgrabber.app.modules.analytics;

import com.mitavik.mobile.analytics.google.GoogleAnalyticsConfigurator;
import com.mitavik.mobile.textgrabber.full.R;

import unnamed.ThemeSource;

import javax.inject.Inject;

public final class GoogleAnalyticsConfiguratorImpl implements GoogleAnalyticsConfigurator, ThemeSource {

    @Inject
    public GoogleAnalyticsConfiguratorImpl() {
    }

    @Override
    public int getTrackingId() {
        return R.xml.analytics_release;
    }
}
