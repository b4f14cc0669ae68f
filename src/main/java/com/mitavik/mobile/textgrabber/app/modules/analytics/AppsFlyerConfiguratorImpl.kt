/*
 * Reports the attribution configuration: the integration is always off and the developer key is a
 * fixed string, while debug mode follows the injected debug preferences.
 */
package com.mitavik.mobile.textgrabber.app.modules.analytics

import unnamed.AppsFlyerConfigurator
import unnamed.DebugPreferences
import javax.inject.Inject

class AppsFlyerConfiguratorImpl @Inject constructor(
        private val configurablePreferences: DebugPreferences
) : AppsFlyerConfigurator {

    fun isEnabled(): Boolean = false

    override fun getDevKey(): String = "YOUR_APPSFLYER_DEV_KEY"

    override fun isDebugEnabled(): Boolean = configurablePreferences.isDebugEnabled()
}
