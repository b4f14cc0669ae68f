/*
 * Loads the store inventory through the Checkout library and reduces it to a single premium flag.
 * Every instance shares one lazily started application-wide Checkout. getCheckoutProductsSingle
 * wraps its callback-based inventory load in an Rx Single. isPremiumPurchasedSingle maps that
 * result through hasPurchased, which asks the migration, subscription and lifetime interactors in
 * turn.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.billing

import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.lifetime.LifetimeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.subscription.SubscriptionInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Sku

class BillingInteractorImpl @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val subscriptionInteractor: SubscriptionInteractor,
        private val paidAppMigrationInteractor: PaidAppMigrationInteractor,
        private val lifetimeInteractor: LifetimeInteractor
): BillingInteractor {

    companion object {
        private val TAG = BillingInteractorImpl::class.java.simpleName

        /**
         * Created and started once, on first use, from BillingInteractor.billing.
         */
        val applicationCheckout: Checkout by lazy {
            Checkout.forApplication(BillingInteractor.billing).apply { start() }
        }
    }

    override fun isPremiumPurchasedSingle(): Single<Boolean> =
        getCheckoutProductsSingle().map(this::hasPurchased)

    override fun getCheckoutProductsSingle(): Single<Inventory.Products> = Single
            .create<Inventory.Products> { emitter ->
                applicationCheckout.makeInventory().load(getAllProductsRequest(), object : Inventory.Callback {
                    override fun onLoaded(products: Inventory.Products) {
                        emitter.onSuccess(products)
                    }
                })
            }
            .subscribeOn(schedulerProvider.ui())

    /**
     * Requests all purchases, plus details for three subscription SKUs and one in-app lifetime
     * SKU.
     */
    private fun getAllProductsRequest(): Inventory.Request = Inventory.Request.create()
            .loadAllPurchases()
            .loadSkus(ProductTypes.SUBSCRIPTION,
                    "com.mitavik.textgrabber.premium.1month.22may18",
                    "com.mitavik.textgrabber.premium.1month.intro",
                    "com.mitavik.textgrabber.premium.1year")
            .loadSkus(ProductTypes.IN_APP, "com.mitavik.textgrabber.premium.lifetime")

    override fun purchase(checkout: ActivityCheckout, sku: Sku) {
        // Only subscription SKUs are passed on. Any other SKU leaves this call with no effect.
        if (sku.isSubscription) {
            subscriptionInteractor.purchase(checkout, sku)
        }
    }

    override fun hasPurchased(products: Inventory.Products): Boolean {
        // Checks short-circuit from left to right. The paid-version migration check does not use
        // the products, and when it is true the subscription and lifetime checks are skipped.
        return paidAppMigrationInteractor.isPurchasedPaidVersion()
                || subscriptionInteractor.hasPurchased(products)
                || lifetimeInteractor.hasPurchased(products)
    }
}
