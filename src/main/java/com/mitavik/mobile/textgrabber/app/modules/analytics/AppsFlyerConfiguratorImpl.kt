package com.mitavik.mobile.textgrabber.app.modules.analytics

import com.mitavik.mobile.analytics.appsflyer.AppsFlyerConfigurator
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import javax.inject.Inject

class AppsFlyerConfiguratorImpl @Inject constructor(
        private val configurablePreferences: ConfigurablePreferences
) : AppsFlyerConfigurator {

    override val isEnabled: Boolean
        get() = false

    override val sdkKey: String
        get() = "YOUR_APPSFLYER_DEV_KEY"
}
