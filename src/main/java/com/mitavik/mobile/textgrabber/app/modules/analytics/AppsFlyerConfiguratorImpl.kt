package com.mitavik.mobile.textgrabber.app.modules.analytics

import com.mitavik.mobile.analytics.appsflyer.AppsFlyerConfigurator
import unnamed.DebugPreferences
import javax.inject.Inject

class AppsFlyerConfiguratorImpl @Inject constructor(
        private val configurablePreferences: DebugPreferences
) : AppsFlyerConfigurator, unnamed.AppsFlyerConfigurator {

    override fun isEnabled(): Boolean = false

    override fun getSdkKey(): String = "YOUR_APPSFLYER_DEV_KEY"

    override fun getDevKey(): String = getSdkKey()

    override fun isDebugEnabled(): Boolean = configurablePreferences.isDebugEnabled()
}
