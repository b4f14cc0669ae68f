/*
 * Checks premium status and starts purchases through the Checkout billing library, reusing one
 * Checkout built from the configurator's billing instance. loadProducts fetches purchases and SKU
 * details. checkPremium turns them into a premium flag and hands the products back to the
 * configurator.
 */
package com.mitavik.mobile.premium.interactor.billing

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.interactor.billing.lifetime.LifetimeInteractor
import com.mitavik.mobile.premium.interactor.billing.subscription.SubscriptionInteractor
import com.mitavik.mobile.rxjava.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Sku

internal class BillingInteractorImpl @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val lifetimeInteractor: LifetimeInteractor,
    private val configurator: PremiumConfigurator
) : BillingInteractor {

    /**
     * Built on first access to checkout; throws if the configurator has no billing instance, and
     * start() runs once per instance.
     */
    private val checkoutLazy: Lazy<Checkout> = lazy {
        val billingInstance = configurator.getBilling()
            ?: throw IllegalStateException("[premium] Billing instance is null")
        Checkout.forApplication(billingInstance).apply {
            start()
        }
    }

    private val checkout by checkoutLazy

    /**
     * subscribeOn puts the lazy Checkout creation and the inventory load on the UI scheduler. The
     * Single succeeds when onLoaded is called.
     */
    override fun loadProducts(): Single<Inventory.Products> =
        Single.create<Inventory.Products> { emitter ->
            with(checkout) {
                // One request loads all purchases plus SKU details for both product types, so a
                // single callback delivers everything checkPremium needs.
                makeInventory().load(Inventory.Request.create().apply {
                    loadAllPurchases()
                    loadSkus(
                        ProductTypes.SUBSCRIPTION,
                        configurator.getListOfSkuIds()
                    )
                    loadSkus(
                        ProductTypes.IN_APP,
                        configurator.getAllSubscriptionSkus()
                    )
                }, object : Inventory.Callback {
                    override fun onLoaded(products: Inventory.Products) {
                        emitter.onSuccess(products)
                    }
                })
            }
        }.subscribeOn(schedulerProvider.ui())

    override fun checkPremium(): Single<Boolean> =
        loadProducts()
            .map { products ->
                configurator.setProducts(products)
                // Short-circuits in order: an available trial returns true without examining
                // purchases, then an active subscription, then a lifetime purchase. setProducts
                // runs before this either way.
                configurator.isTrialAvailable()
                        || subscriptionInteractor.hasActiveSubscription(products)
                        || lifetimeInteractor.hasLifetimePurchase(products)
            }

    override fun purchase(activityCheckout: ActivityCheckout, sku: Sku) {
        // Only subscription SKUs are forwarded; any other SKU is ignored and nothing is bought.
        if (sku.isSubscription) {
            subscriptionInteractor.purchaseSubscription(activityCheckout, sku)
        }
    }
}
