/*
 * Records the latest order id per SKU in a private preferences file, opened once in the
 * constructor.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.analytics

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class PurchaseAnalyticsPreferences @Inject constructor(
    context: Context
) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PURCHASE_HISTORY_PREFERENCES, Context.MODE_PRIVATE)

    fun saveLastOrderId(skuId: String, orderId: String) {
        // The key is the prefix plus skuId, so sku pro gives LAST_ORDER_ID_KEYpro; a later order
        // for the same SKU overwrites it.
        preferences.edit()
            .putString(LAST_ORDER_ID_KEY + skuId, orderId)
            .apply()
    }

    private companion object {
        private const val LAST_ORDER_ID_KEY = "LAST_ORDER_ID_KEY"
        private const val PURCHASE_HISTORY_PREFERENCES = "PURCHASE_HISTORY_PREFERENCES"
    }
}
