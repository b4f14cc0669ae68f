package com.mitavik.mobile.analytics.appsflyer.data

import android.content.Context
import com.mitavik.mobile.analytics.appsflyer.AppsFlyerConfigurator
import javax.inject.Inject

class AppsFlyerTracker @Inject constructor(
        val context: Context,
        val configurator: AppsFlyerConfigurator
) {
    interface InstallConversionListener {
        fun onInstallConversionData(conversionData: Map<String, Any>?)
    }
}
