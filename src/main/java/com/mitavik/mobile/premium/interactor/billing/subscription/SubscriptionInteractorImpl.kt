/*
 * Starts subscription purchases through an ActivityCheckout and checks whether any configured
 * subscription SKU is owned in an inventory snapshot.
 */
package com.mitavik.mobile.premium.interactor.billing.subscription

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.utils.Logger
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Sku
import javax.inject.Inject

class SubscriptionInteractorImpl @Inject constructor(private val configurator: PremiumConfigurator) : SubscriptionInteractor {

    override fun purchase(checkout: ActivityCheckout, sku: Sku) {
        // The purchase request is sent only from onReady, using the BillingRequests handed to this
        // listener.
        checkout.b(object : Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                Logger.log("SubscriptionInteractorImpl", "inapp purchase is ready! code: " + sku.id.code)
                // The payload argument is null and checkout.purchaseFlow is passed as the flow for
                // the result.
                requests.purchase(ProductTypes.SUBSCRIPTION, sku.id.code, null, checkout.purchaseFlow)
            }
        })
    }

    /**
     * Only the subscription product type is checked against configurator.skuIds, so an empty id
     * list yields false.
     */
    override fun hasActiveSubscription(products: Inventory.Products): Boolean =
            products.get(ProductTypes.SUBSCRIPTION).let { product ->
                configurator.skuIds.any { sku -> product.isPurchased(sku) }
            }

}
