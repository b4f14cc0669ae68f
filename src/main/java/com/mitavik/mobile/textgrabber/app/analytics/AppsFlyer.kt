/*
 * Sets up the AppsFlyer SDK and reports purchases to it. Install conversion data goes to the
 * shared analytics object, and failures are only logged. Purchase reporting does nothing until
 * initializeAppsFlyer has set isInitialized. Each reported purchase is named by whether its SKU
 * was stored in purchase history before, and that SKU is then recorded there.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import android.content.Context
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.PurchaseHistoryPreferences
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.PriceFormatter
import com.mitavik.mobile.textgrabber.app.util.isTestBuild
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import toothpick.Toothpick

private const val TAG_APPS_FLYER = "AppsFlyer_4.8.11"

/**
 * This flag is set only after every SDK call in initializeAppsFlyer has run.
 */
private var isInitialized = false

private val purchaseHistoryPreferences: PurchaseHistoryPreferences by lazy {
    Toothpick.openScope("ROOT_SCOPE").getInstance(PurchaseHistoryPreferences::class.java)
}

/**
 * Successful conversion data is forwarded, errors are only logged, and app-open attribution is
 * ignored.
 */
private val conversionListener = object : AppsFlyerConversionListener {
    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        appsFlyerInstallConversionDataListener.onAppsFlyerInstallConversionDataLoaded(conversionData)
    }

    override fun onInstallConversionFailure(errorMessage: String?) {
        Logger.e(TAG_APPS_FLYER, "onInstallConversionFailure():\n $errorMessage")
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>?) {

    }

    override fun onAttributionFailure(errorMessage: String?) {
        Logger.w(TAG_APPS_FLYER, "Attribution error: $errorMessage")
    }
}

fun initializeAppsFlyer(context: Context) {
    val appsFlyerKey = context.getString(R.string.apps_flyer_key)
    AppsFlyerLib.getInstance().setDebugLog(isTestBuild())
    AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, context)
    // The context must be the App instance itself. Any other Context makes this cast throw before
    // isInitialized is set.
    AppsFlyerLib.getInstance().startTracking(context as App, appsFlyerKey)
    AppsFlyerLib.getInstance().registerConversionListener(context, conversionListener)

    isInitialized = true
}

fun reportPurchaseToAppsFlyer(purchaseInfo: PurchaseInfo) {
    if (!isInitialized) {
        return
    }

    // The history lookup must come before setPurchased. Otherwise every purchase would take the
    // "trial" branch. For example, the first purchase of a SKU is named "1month" and any later one
    // "trial".
    val eventName = if (purchaseHistoryPreferences.wasPurchasedBefore(purchaseInfo.purchase.sku)) {
        "trial"
    } else {
        "1month"
    }
    purchaseHistoryPreferences.setPurchased(purchaseInfo.purchase.sku)

    val eventValues = createEventValues(purchaseInfo.amount, purchaseInfo.currency)
    AppsFlyerLib.getInstance().trackEvent(App.appContext, eventName, eventValues)
}

/**
 * Revenue is the amount passed through PriceFormatter.convert, paired with the currency code
 * unchanged.
 */
private fun createEventValues(amount: Long, currency: String): HashMap<String, Any> {
    return hashMapOf(
        Pair("af_revenue", PriceFormatter.convert(amount)),
        Pair("af_currency", currency)
    )
}
