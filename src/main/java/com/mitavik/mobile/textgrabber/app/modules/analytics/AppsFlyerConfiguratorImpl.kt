package com.mitavik.mobile.textgrabber.app.modules.analytics

import com.mitavik.mobile.analytics.appsflyer.AppsFlyerConfigurator
import unnamed.DebugPreferences
import javax.inject.Inject

class AppsFlyerConfiguratorImpl @Inject constructor(
        private val configurablePreferences: DebugPreferences
) : AppsFlyerConfigurator, unnamed.AppsFlyerConfigurator {

    override val isEnabled: Boolean
        get() = false

    override val sdkKey: String
        get() = "YOUR_APPSFLYER_DEV_KEY"

    override fun getDevKey(): String = sdkKey

    override fun isDebugEnabled(): Boolean = configurablePreferences.isDebugEnabled()
}
