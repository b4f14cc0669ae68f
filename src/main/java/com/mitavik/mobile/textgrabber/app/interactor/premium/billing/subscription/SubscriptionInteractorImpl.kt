/*
 * Starts subscription purchases through the Checkout library and checks an inventory for ownership
 * of a fixed set of subscription products. purchase waits for the checkout to be ready before
 * sending the request, and hasPurchased looks only at the subscription product type.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription

import com.mitavik.mobile.textgrabber.app.util.Logger

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Sku

class SubscriptionInteractorImpl @Inject constructor() : SubscriptionInteractor {

    override fun purchase(checkout: ActivityCheckout, sku: Sku) {
        // The request is sent from onReady, so it waits until the checkout can make billing
        // requests.
        checkout.whenReady(object : Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                Logger.d(TAG, "inapp purchase is ready! code: ${sku.id.code}")
                // The result goes to the checkout's purchase flow, not back to this class; the
                // payload argument is null.
                requests.purchase(ProductTypes.SUBSCRIPTION, sku.id.code, null, checkout.purchaseFlow)
            }
        })
    }

    /**
     * True if any one of the three listed subscription ids is purchased; other subscription ids in
     * the inventory are not counted.
     */
    override fun hasPurchased(products: Inventory.Products): Boolean =
            with(products[ProductTypes.SUBSCRIPTION]) {
                isPurchased("com.mitavik.textgrabber.premium.1month.intro")
                        || isPurchased("com.mitavik.textgrabber.premium.1month.22may18")
                        || isPurchased("com.mitavik.textgrabber.premium.1year")
            }

    companion object {
        private const val TAG = "SubscriptionInteractorImpl"
    }
}
