/*
 * Holds a checkout Purchase with its currency and amount; every field can be reassigned.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import org.solovyev.android.checkout.Purchase

data class PurchaseInfo(var currency: String, var amount: Long, var purchase: Purchase)
