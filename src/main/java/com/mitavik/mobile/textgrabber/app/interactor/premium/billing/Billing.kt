/*
 * Holds one process-wide Checkout library Billing object, created lazily on first access from the
 * application context and a configuration built on the stored public key.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.PurchaseVerifier
import java.util.concurrent.Executor

object Billing {
    private val PUBLIC_KEY = ThirdPartyApiKeysImpl().getBillingPublicKey()

    val INSTANCE: org.solovyev.android.checkout.Billing by lazy {
        org.solovyev.android.checkout.Billing(App.appContext, object : org.solovyev.android.checkout.Billing.Configuration {
            // Purchases are verified against the same key that getPublicKey returns.
            override fun getPurchaseVerifier(): PurchaseVerifier =
                    org.solovyev.android.checkout.Billing.newPurchaseVerifier(publicKey)

            override fun getPublicKey(): String = PUBLIC_KEY

            // Auto-connect lets the library open its store connection itself. No cache and no
            // fallback inventory are supplied, so both return null.
            override fun isAutoConnect(): Boolean = true

            override fun getCache(): Nothing? = null

            override fun getFallbackInventory(checkout: Checkout, onLoadExecutor: Executor): Nothing? = null
        })
    }
}
