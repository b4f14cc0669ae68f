/*
 * Presenter for a store screen that turns purchase requests and inventory reloads into view states
 * the view renders. Three subjects feed switchMapSingle chains that onFirstViewAttach merges into
 * one subscription. That subscription is held in a CompositeDisposable and disposed in onDestroy.
 * The inventory path checks premium status, then connectivity, then loads products and builds a
 * DefaultState with three prices; it can also end in CongratulationState or ErrorState. The
 * purchase path loads products, picks the chosen SKU, records its price and currency, tracks
 * analytics and emits BuyState.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.mitavik.mobile.premium.interactor.PremiumInteractor
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.data.entity.Price
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.interactor.network.NetworkInteractor
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.BuyState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.CongratulationState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.DefaultState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.Error
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.ErrorState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.Subscriptions
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.Subscriptions.BestChoice
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.Subscriptions.EasyStart
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState.Subscriptions.LifetimePremium
import com.mitavik.mobile.textgrabber.app.util.PriceFormatter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.floor
import moxy.InjectViewState
import moxy.MvpPresenter
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Sku

@InjectViewState
class ActionStorePresenter @Inject constructor(
        val schedulerProvider: SchedulerProvider,
        val premiumInteractor: PremiumInteractor,
        private val billingInteractor: BillingInteractor,
        val analyticsInteractor: AnalyticsInteractor,
        private val networkInteractor: NetworkInteractor,
        private val router: Router) : MvpPresenter<ActionStoreView>() {
    /**
     * Read only once, in onFirstViewAttach, so it must be set before the view first attaches;
     * NAVIGATION_MENU and NONE track nothing.
     */
    var deepLinkSource: DeepLinkSource = DeepLinkSource.NONE
    private val disposable by lazy {
        CompositeDisposable()
    }

    /**
     * PublishSubject replays nothing, so values pushed before onFirstViewAttach subscribes are
     * dropped.
     */
    private val requestPurchaseSubject = PublishSubject.create<Subscriptions>()
    private val loadInventorySubject = PublishSubject.create<Unit>()
    private val updateInventorySubject = PublishSubject.create<Unit>()

    /**
     * Index 0 holds the amount in major currency units and index 1 the currency code of the SKU
     * last chosen for purchase; getPurchaseSingle overwrites both.
     */
    private var priceAndCurrency = mutableListOf("", "")

    /**
     * Disposing ends the merged stream, so no render reaches the view state after destruction.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        when (deepLinkSource) {
            DeepLinkSource.INSTALL_REFERRER -> analyticsInteractor.trackInstallReferrer()
            DeepLinkSource.LOGIN_SCREEN_SHOWN -> analyticsInteractor.trackLoginShown()
            DeepLinkSource.NAVIGATION_MENU -> {
            }
            DeepLinkSource.NONE -> {
            }
        }

        // switchMapSingle abandons a still-pending purchase lookup when a newer selection arrives,
        // so only the latest selection yields a BuyState.
        val requestsPurchase = requestPurchaseSubject.switchMapSingle { subs ->
            getPurchaseSingle(subs)
        }
        val loadInventory = loadInventorySubject.switchMapSingle {
            getInventorySingle(it)
        }
        val updateInventory = updateInventorySubject.switchMapSingle {
            getInventorySingle(it)
        }
        disposable.add(Observable.merge(requestsPurchase, loadInventory, updateInventory)
                .observeOn(schedulerProvider.io)
                .subscribe { viewState.render(it) })
    }

    /**
     * onErrorReturn covers premium, network and product-loading failures. It also covers a missing
     * SKU in prices. Each of these becomes ErrorState(BillingError), so the merged stream keeps
     * running.
     */
    private fun getInventorySingle(unit: Unit) =
            premiumInteractor.isPremium()
                    .flatMap { premium -> doOnPremiumStateChanged(premium) }
                    .onErrorReturn { ErrorState(Error.BillingError) }

    /**
     * Premium users skip both the network check and billing, and go straight to
     * CongratulationState.
     */
    private fun doOnPremiumStateChanged(premium: Boolean) = if (premium) {
        Single.just(CongratulationState)
    } else {
        networkInteractor.isNetworkAvailable()
                .flatMap { connected -> doOnConnectionStateChanged(connected) }
    }

    private fun doOnConnectionStateChanged(connected: Boolean) = if (connected) {
        billingInteractor.loadProducts().map { products ->
            prices(products)
        }
    } else {
        // When offline, NetworkError is emitted after a 150 ms delay on the computation scheduler
        // rather than at once.
        Single.timer(150, TimeUnit.MILLISECONDS, schedulerProvider.computation).map {
            ErrorState(Error.NetworkError)
        }
    }

    /**
     * Prices are added in a fixed order: monthly intro, annual with discount, then lifetime. Each
     * getSku result is asserted non-null with !!, so a missing product throws here.
     */
    private fun prices(products: Inventory.Products): DefaultState {
        val inAppFoods = products[ProductTypes.IN_APP]
        val subsFoods = products[ProductTypes.SUBSCRIPTION]
        val trialSku = subsFoods.getSku("com.mitavik.textgrabber.premium.1month.intro")!!
        val annualSku = subsFoods.getSku("com.mitavik.textgrabber.premium.1year")!!
        val lifetimeSku = inAppFoods.getSku("com.mitavik.textgrabber.premium.lifetime")!!

        val prices = ArrayList<Price>()

        prices.add(trialSku.toPrice())

        val priceFormatter = PriceFormatter()
        val annualRegularPrice = priceFormatter.format(annualSku.detailedPrice)
        val trialMicroPrice = trialSku.detailedPrice.amount.toDouble()
        val annualMicroPrice = annualSku.detailedPrice.amount
        // Discount of a yearly month against the monthly plan, in percent, rounded down to tens
        val difference = 100.0 / trialMicroPrice * (annualMicroPrice / 12)
        val discount = 100.toInt() - floor(difference).toInt()
        // Integer division drops the last digit, so 34 becomes 30 and 9 becomes 0.
        val roundDiscount = discount / 10 * 10
        val annualItem = Price(annualRegularPrice.toString(), roundDiscount)

        prices.add(annualItem)
        prices.add(lifetimeSku.toPrice())

        return DefaultState(prices)
    }

    /**
     * Each Subscriptions case maps to its product id and SKU. The !! throws if the loaded
     * inventory lacks that product.
     */
    private fun getPurchaseSingle(subscriptions: Subscriptions) = billingInteractor.loadProducts().map { products ->
        val (id, sku) = when (subscriptions) {
            is EasyStart -> {
                val subsFoods = products[ProductTypes.SUBSCRIPTION]
                val sku = subsFoods.getSku("com.mitavik.textgrabber.premium.1month.intro")
                "com.mitavik.textgrabber.premium.1month.intro" to sku!!
            }
            is BestChoice -> {
                val subsFoods = products[ProductTypes.SUBSCRIPTION]
                val sku = subsFoods.getSku("com.mitavik.textgrabber.premium.1year")
                "com.mitavik.textgrabber.premium.1year" to sku!!
            }
            is LifetimePremium -> {
                val inAppFoods = products[ProductTypes.IN_APP]
                val sku = inAppFoods.getSku("com.mitavik.textgrabber.premium.lifetime")
                "com.mitavik.textgrabber.premium.lifetime" to sku!!
            }
        }
        // The amount is in micros, so 2,990,000 becomes "2.99".
        priceAndCurrency[0] = (sku.detailedPrice.amount / 1000000.0).toString()
        priceAndCurrency[1] = sku.detailedPrice.currency

        // The same product id goes to both tracking calls.
        analyticsInteractor.trackTrialOffer(id)
        analyticsInteractor.trackCampaign(id)

        BuyState(sku)
    }

    /**
     * The result arrives asynchronously as a BuyState through viewState.render, and only after
     * onFirstViewAttach has subscribed.
     */
    fun requestPurchase(subscriptions: Subscriptions) {
        requestPurchaseSubject.onNext(subscriptions)
    }

    /**
     * Only records analytics; it neither changes nor renders any state.
     */
    fun selectSubscription(subscriptions: Subscriptions) {
        val id = when (subscriptions) {
            is EasyStart -> "com.mitavik.textgrabber.premium.1month.intro"
            is BestChoice -> "com.mitavik.textgrabber.premium.1year"
            is LifetimePremium -> "com.mitavik.textgrabber.premium.lifetime"
        }
        analyticsInteractor.trackLanguageSelected(id)
    }

    /**
     * A plain formatted price with a discount of 0; only the annual entry carries a computed
     * discount.
     */
    private fun Sku.toPrice(): Price {
        val priceFormatter = PriceFormatter()
        val price = priceFormatter.format(this.detailedPrice)
        return Price(price.toString(), 0)
    }
}
