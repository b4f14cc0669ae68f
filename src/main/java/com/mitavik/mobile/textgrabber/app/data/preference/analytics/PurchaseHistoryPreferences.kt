/*
 * Declares per-SKU storage of whether a purchase was ever recorded.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.analytics

interface PurchaseHistoryPreferences {
    fun wasPurchasedBefore(sku: String): Boolean

    fun setPurchased(sku: String)
}
