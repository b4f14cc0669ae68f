/*
 * Keeps a per-SKU purchased flag in a private SharedPreferences file that is opened at
 * construction. Only true is ever written, and no member removes a key, so a recorded SKU stays
 * purchased.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.analytics

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class PurchaseHistoryPreferencesImpl @Inject constructor(context: Context) : PurchaseHistoryPreferences {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

    /**
     * A missing key reads as false, so a SKU that was never recorded counts as not purchased.
     */
    override fun wasPurchasedBefore(sku: String): Boolean {
        return sharedPreferences.getBoolean(getPurchasedKey(sku), false)
    }

    override fun setPurchased(sku: String) {
        sharedPreferences.edit()
                .putBoolean(getPurchasedKey(sku), true)
                .apply()
    }

    /**
     * The SKU is appended directly to the prefix, so "abc" gives the key
     * "WAS_PURCHASED_BEFORE_KEYabc".
     */
    private fun getPurchasedKey(sku: String): String {
        return WAS_PURCHASED_BEFORE_KEY + sku
    }
    
    companion object {
        private const val FILENAME = "PURCHASE_HISTORY_PREFERENCES"
        private const val WAS_PURCHASED_BEFORE_KEY = "WAS_PURCHASED_BEFORE_KEY"
    }
}
