/*
 * Reports whether any configured lifetime SKU is purchased among the in-app products of a Checkout
 * inventory snapshot.
 */
package com.mitavik.mobile.premium.interactor.billing.lifetime

import com.mitavik.mobile.premium.PremiumConfigurator
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import javax.inject.Inject

class LifetimeInteractorImpl @Inject constructor(private val configurator: PremiumConfigurator) : LifetimeInteractor {
    /**
     * Only the in-app product type is read, and an empty lifetimeSkus list yields false.
     */
    override fun hasLifetimePurchase(products: Inventory.Products): Boolean =
            products.get(ProductTypes.IN_APP).let { product ->
                configurator.lifetimeSkus.any { sku -> product.isPurchased(sku) }
            }
}
