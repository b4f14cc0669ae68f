/*
 * Groups the context and configurator that SDK setup reads, and declares the callback that
 * receives install conversion data.
 */
package com.mitavik.mobile.analytics.appsflyer.data

import android.content.Context
import unnamed.AppsFlyerConfigurator
import javax.inject.Inject

class AppsFlyerTracker @Inject constructor(
        val context: Context,
        val configurator: AppsFlyerConfigurator
) {
    interface InstallConversionListener {
        fun onInstallConversionData(conversionData: Map<String, Any>?)
    }
}
