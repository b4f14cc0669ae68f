/*
 * Handles a checkout request's outcome. On success it reports the purchased SKU and re-reads
 * premium status, so the presenter can switch to the congratulation views; on error it only logs.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore

import com.mitavik.mobile.utils.Logger
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener

class OnboardingStorePresenterStartCheckoutClosure(private val presenter: OnboardingStorePresenter) : RequestListener<Purchase> {
    override fun onSuccess(result: Purchase) {
        presenter.analyticsInteractor.trackShareTarget(result.sku)
        // Kept in the presenter's compositeDisposable, so onDestroy ends the check.
        presenter.premiumInteractor.isPremium
                .h(presenter.schedulerProvider.ioScheduler)
                .subscribe(presenter::handleIsPremiumSingle, Functions.e
                ).addTo(presenter.compositeDisposable)
    }

    override fun onError(response: Int, e: Exception) {
        // Only logs the response code; the view stays as it is.
        Logger.w("OnboardingStorePresenter", "onError response = $response", e)
    }
}
