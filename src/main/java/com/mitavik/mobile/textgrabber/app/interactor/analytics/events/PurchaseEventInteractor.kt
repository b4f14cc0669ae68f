/*
 * Builds, without sending, two purchase payloads: a Google Analytics event whose label packs the
 * screen, currency, price and transaction ids, and an AppsFlyer event with revenue and currency.
 * Both convert the store price amount by dividing it by one million.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics.events

import com.mitavik.mobile.analytics.appsflyer.data.AfEventData
import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractor
import com.mitavik.mobile.analytics.google.data.GaEventData
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.data.preference.analytics.PurchaseAnalyticsPreferences
import com.mitavik.mobile.textgrabber.app.interactor.analytics.LabelBuilder
import javax.inject.Inject
import org.solovyev.android.checkout.Sku

class PurchaseEventInteractor @Inject constructor(
    private val googleAnalyticsInteractor: GoogleAnalyticsInteractor,
    private val appsFlyerAnalyticsInteractor: AppsFlyerInteractor,
    private val preferences: PurchaseAnalyticsPreferences
) {
    fun buildPurchaseEvent(
        sku: String,
        price: Sku.Price,
        transactionId: String?,
        originalTransactionId: String?
    ): GaEventData {
        return GaEventData(
            "Purchases",
            "Purchased $sku",
            LabelBuilder().apply {
                append("Screen", "Introductory Store")
                append("Currency", price.currency)
                // The amount is divided by one million as a Double and stored as text, e.g.
                // 2990000 becomes "2.99".
                append("Price", (price.amount / 1000_000.0).toString())
                // Null ids become empty strings, so the label always carries all five fields.
                append("Transaction_id", transactionId.orEmpty())
                append("Original_transaction_id", originalTransactionId.orEmpty())
            }.build(),
            null
        )
    }

    /**
     * eventName is passed through unchanged, so the caller decides which AppsFlyer event carries
     * this revenue.
     */
    fun buildAfEvent(eventName: String, price: Sku.Price): AfEventData {
        val eventValues = HashMap<String, Any>()
        // This is the same division as in the label, kept as a number here: 2990000 gives 2.99.
        eventValues["af_revenue"] = price.amount / 1000_000.0
        eventValues["af_currency"] = price.currency
        return AfEventData(eventName, eventValues)
    }
}
