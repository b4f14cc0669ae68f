/*
 * Drives the store screen by loading subscription products, showing prices or the premium state on
 * StoreView, and starting purchases. startCheckout binds an ActivityCheckout to the activity, and
 * its ready callback calls loadInventory, whose result either switches the view to premium or
 * shows three price strings. onPurchase reads the products again and starts the purchase flow on
 * that checkout; the flow's success listener switches the view to premium. Rx results are observed
 * on the UI scheduler so view calls run there, and every subscription goes into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import android.app.Activity
import android.content.Intent
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.analytics.PurchaseInfo
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.addToComposite
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.PriceFormatter
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener

@InjectViewState
class StorePresenter @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val billingInteractor: BillingInteractor,
        private val router: Router) : MvpPresenter<StoreView>() {

    /**
     * Created on first use and disposed once in onDestroy; RxJava disposes anything added after
     * that at once.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Sent with currency and amount in PurchaseInfo on every successful purchase; they start as ""
     * and -1.
     */
    private var currency: String = ""
    private var amount: Long = -1


    /**
     * Needs startCheckout first, because handlePurchaseBilling passes the lateinit checkout to the
     * purchase call.
     */
    fun onPurchase() {
        billingInteractor.checkoutProductsSingle
                .observeOn(schedulerProvider.ui())
                .subscribe({ this.handlePurchaseBilling(it) }, { handleBillingError(it) })
                .addToComposite(compositeDisposable)
    }

    private fun loadInventory() {
        billingInteractor.checkoutProductsSingle
                .observeOn(schedulerProvider.ui())
                .subscribe({ this.handleBillingItems(it) }, { handleBillingError(it) })
                .addToComposite(compositeDisposable)
    }

    /**
     * The intro subscription SKU must be in the inventory, or the !! throws. The tap is reported
     * after the purchase call returns, not when the purchase completes.
     */
    private fun handlePurchaseBilling(products: Inventory.Products) {
        val sku = products.get(ProductTypes.SUBSCRIPTION).getSku("com.mitavik.textgrabber.premium.1month.intro")
        billingInteractor.purchase(
                checkout = checkout,
                sku = sku!!)
        AnalyticsTracker.reportTappedPurchase("com.mitavik.textgrabber.premium.1month.intro")
    }

    private fun switchToPremium() {
        viewState.showCongratsOnPremiumViews()
    }

    /**
     * Returns "" so the price getters can use it as their fallback value while showing the error.
     */
    private fun showLoadingError() : String {
        viewState.showError()
        return ""
    }

    /**
     * When a SKU is missing, its getter shows the error and returns "" instead of throwing. For
     * example, a missing intro SKU calls showError twice and then showActualPrice("",
     * twoMonthsPrice, "").
     */
    private fun handleBillingItems(products: Inventory.Products) {
        loggingProducts(products)

        if (!billingInteractor.hasPurchased(products)) {
            try {
                val salePrice = getSalePrice(products)
                val twoMonthsPrice = getTwoMonthsPrice(products)
                val regularPrice = getRegularPrice(products)

                viewState.showActualPrice(
                        salePrice,
                        twoMonthsPrice,
                        regularPrice)
            } catch (e: SkuException) {
                showLoadingError()
            }
        } else {
            switchToPremium()
        }
    }

    private inner class SkuException : Exception() {
        override fun toString(): String {
            return "exceptions with sku handle"
        }
    }


    /**
     * Takes the intro SKU's introductoryPrice; a missing SKU or a null price falls back to
     * showLoadingError and "".
     */
    private fun getSalePrice(products: Inventory.Products) : String = products.get(ProductTypes.SUBSCRIPTION).getSku("com.mitavik.textgrabber.premium.1month.intro")?.introductoryPrice ?: showLoadingError()


    /**
     * Doubles the second SKU's detailed amount, passes it through PriceFormatter.convert, and
     * formats it with the app's resource configuration and the SKU's own currency. For example, an
     * amount of 1490000 becomes 2980000 before conversion.
     */
    private fun getTwoMonthsPrice(products: Inventory.Products) : String {
        val resources = App.appContext.resources
        val config = resources.configuration
        val formatter = PriceFormatter(config)
        val sku = products.get(ProductTypes.SUBSCRIPTION).getSku("com.mitavik.textgrabber.premium.1month.22may18")

        if (sku != null) {
            val hadPrice = 2 * sku.detailedPrice.amount
            val price = PriceFormatter.convert(hadPrice.toDouble())
            return formatter.format(price, sku.detailedPrice.currency).toString()
        } else {
            return showLoadingError()
        }
    }

    /**
     * Uses the same intro SKU as getSalePrice but reads its price instead of its introductory
     * price.
     */
    private fun getRegularPrice(products: Inventory.Products) : String {
        val sku = products.get(ProductTypes.SUBSCRIPTION).getSku("com.mitavik.textgrabber.premium.1month.intro")
        return if (sku != null) sku?.price else showLoadingError()
    }


    /**
     * Only writes debug logs: the product count, the purchase counts for subscriptions and in-app
     * items, and every product and subscription SKU id.
     */
    private fun loggingProducts(products: Inventory.Products) {
        Logger.d(Logger.CHECK_TAG, "handleBillingItems(): " + products.size())
        Logger.d(Logger.CHECK_TAG, "purchases " + products.get(ProductTypes.SUBSCRIPTION).purchases.size)
        Logger.d(Logger.CHECK_TAG, "purchases inApp " + products.get(ProductTypes.IN_APP).purchases.size)

        for (p in products) {
            Logger.d(Logger.CHECK_TAG, p.id)
        }

        val products2 = products.get(ProductTypes.SUBSCRIPTION)
        for (s in products2.skus) {
            Logger.d(Logger.CHECK_TAG, s.id.toString())
        }
    }

    /**
     * Any error from loading products ends in the error view after the error is logged.
     */
    private fun handleBillingError(e: Throwable) {
        Logger.e(TAG, e.toString())
        showLoadingError()
    }

    /**
     * Lets the checkout finish the purchase flow. It throws if startCheckout has not run yet,
     * because checkout is lateinit.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        checkout.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Disposing stops pending product loads from calling the view after the presenter is gone.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    fun onRestoreClick() {
        router.sendRestoreUS()
    }

    /**
     * Assigned only in startCheckout; every call replaces the previous instance.
     */
    private lateinit var checkout: ActivityCheckout

    /**
     * Registers the purchase listener and then starts the checkout. loadInventory runs each time
     * the per-product onReady fires, whatever billingSupported is.
     */
    fun startCheckout(activity: Activity) {
        Logger.d(TAG, "startCheckout")

        checkout = Checkout.forActivity(activity, BillingInteractor.billing).apply {
            createPurchaseFlow(object : RequestListener<Purchase> {
                override fun onSuccess(result: Purchase) {
                    switchToPremium()
                    AnalyticsTracker.reportPurchase(PurchaseInfo(currency, amount, result))
                }

                // Errors are only logged, so the view keeps showing whatever it last showed.
                override fun onError(response: Int, e: Exception) {
                    Logger.w(TAG, "onError response = $response", e)
                }
            })

            start(object : Checkout.Listener {
                override fun onReady(requests: BillingRequests) {
                    // you are ready to check out!
                }

                override fun onReady(requests: BillingRequests, product: String, billingSupported: Boolean) {
                    loadInventory()
                }
            })
        }
    }

    /**
     * Pair with startCheckout; it throws if the checkout was never created.
     */
    fun stopCheckout() {
        Logger.d(TAG, "stopCheckout")
        checkout.stop()
    }

    companion object {
        private const val TAG = "StorePresenter"
    }
}
