/*
 * Drives the onboarding store screen. For a non-premium user it loads billing products, builds the
 * intro subscription's title, doubled intro price and price, and sends them to the view; for a
 * premium user it shows the congratulation views. Listener classes in this package read the
 * internal fields and call handleLoadInventory, handleIsPremiumSingle and handleBillingError.
 * Every subscription goes into compositeDisposable, which onDestroy disposes.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore

import com.mitavik.mobile.premium.interactor.PremiumInteractor
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.util.PriceFormatter
import com.mitavik.mobile.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import moxy.InjectViewState
import moxy.MvpPresenter
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Inventory
import javax.inject.Inject

@InjectViewState
class OnboardingStorePresenter @Inject constructor(
        internal val schedulerProvider: SchedulerProvider,
        internal val premiumInteractor: PremiumInteractor,
        internal val billingInteractor: BillingInteractor,
        internal val analyticsInteractor: AnalyticsInteractor,
        private val router: Router
) : MvpPresenter<OnboardingStoreView>() {

    /**
     * Lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException;
     * OnboardingStorePresenterOnPurchaseClosure reads it when it starts a purchase.
     */
    internal lateinit var checkout: ActivityCheckout

    /**
     * Built lazily on first use; once onDestroy has disposed it, RxJava disposes any subscription
     * added later straight away.
     */
    internal val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Premium users skip the product load entirely; everyone else gets the store offer rendered by
     * the success callback.
     */
    internal fun handleLoadInventory(isPremium: Boolean) {
        if (!isPremium) {
            billingInteractor
                    .loadProducts()
                    .h(schedulerProvider.ioScheduler)
                    .subscribe(
                            { inventory ->
                                val purchases = inventory["subs"].purchases
                                // Diagnostic logging only: subscription and in-app purchase
                                // counts, then every product id and subscription SKU id; none of
                                // it changes the view.
                                Logger.d("OnboardingStorePresenter", "purchases " + purchases.size)
                                val purchasesInApp = inventory["inapp"].purchases
                                Logger.d("OnboardingStorePresenter", "purchases inApp " + purchasesInApp.size)
                                for (i in inventory) {
                                    Logger.d("OnboardingStorePresenter", i.id)
                                }
                                val skusSubs = inventory["subs"].skus
                                for (i in skusSubs) {
                                    Logger.d("OnboardingStorePresenter", i.id.toString())
                                }
                                if (!isPremium) {
                                    val skuMonthIntro = inventory["subs"].getSku("com.mitavik.textgrabber.premium.1month.intro")
                                    // When the intro SKU is missing, title, rebate and price each
                                    // fall back through showLoadingError2, so showError is
                                    // requested three times and showActualPrice still receives
                                    // empty strings.
                                    val title = skuMonthIntro?.e ?: showLoadingError2()
                                    val rebate = formatIntroPrice(inventory)
                                    val price = skuMonthIntro?.price ?: showLoadingError2()
                                    viewState.showActualPrice(title, rebate, price)
                                } else {
                                    showAlreadyPremium()
                                }
                            },
                            this::handleBillingError
                    ).addTo(compositeDisposable)
        } else {
            showAlreadyPremium()
        }
    }

    /**
     * Receives load failures here and from OnboardingStorePresenterOnPurchaseClosure2; each is
     * logged and then shown as the view's error.
     */
    internal fun handleBillingError(throwable: Throwable) {
        Logger.e("OnboardingStorePresenter", throwable.toString())
        showLoadingError2()
    }

    /**
     * Only a true result changes the view; false leaves the current screen as it is.
     */
    internal fun handleIsPremiumSingle(isPremium: Boolean) {
        if (isPremium) {
            showAlreadyPremium()
        }
    }

    /**
     * Doubles the intro SKU's micro-unit amount and converts it to whole units, e.g. 1,990,000
     * becomes 3,980,000 and is formatted as 3.98 in the SKU's currency; with no SKU it shows the
     * error and returns an empty string.
     */
    fun formatIntroPrice(inventory:Inventory.Products):String {
        val skuMonthIntro = inventory["subs"].getSku("com.mitavik.textgrabber.premium.1month.intro")
        if (skuMonthIntro != null) {
            val formatter = PriceFormatter()
            // Amounts are given in micro-units of the currency
            val price = 2 * skuMonthIntro.c.amount
            return formatter.format(price.toDouble() / 1000000, skuMonthIntro.c.currency).toString()
        } else {
            return showLoadingError2()
        }
    }

    /**
     * Returns an empty string, so it can act as an elvis fallback or a return value while also
     * showing the error.
     */
    fun showLoadingError2(): String {
        viewState.showError()
        return ""
    }

    fun showAlreadyPremium() {
        viewState.showCongratsOnPremiumViews()
    }

    /**
     * Disposing here keeps pending billing and premium results from reaching the view after the
     * presenter is destroyed.
     */
    override fun onDestroy() {
        analyticsInteractor.trackFavoriteToggled()
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
