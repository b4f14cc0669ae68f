/*
 * Adapts the AppsFlyer conversion listener to InstallConversionListener: only successful
 * conversion data is forwarded, and failures and app-open attribution are ignored.
 */
package com.mitavik.mobile.analytics.appsflyer.data

import com.appsflyer.AppsFlyerConversionListener

class InstallConversionAdapter(val installListener: AppsFlyerTracker.InstallConversionListener) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        // The map is passed through as received, including null.
        installListener.onInstallConversionData(conversionData)
    }

    override fun onConversionDataFail(errorMessage: String?) {
    }

    override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }
}
