/*
 * Callback receiving AppsFlyer install conversion data as string key-value pairs.
 */
package com.mitavik.mobile.textgrabber.app.analytics.google

interface AppsFlyerInstallConversionDataListener {
    fun onAppsFlyerInstallConversionDataLoaded(conversionData: Map<String, String>)
}
