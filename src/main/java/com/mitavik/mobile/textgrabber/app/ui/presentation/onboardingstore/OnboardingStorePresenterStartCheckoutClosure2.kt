/*
 * Reacts to billing readiness: each per-product callback reads premium status and passes it to
 * handleLoadInventory, which loads the store offer or shows the premium views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore

import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout

class OnboardingStorePresenterStartCheckoutClosure2(private val presenter: OnboardingStorePresenter) : Checkout.Listener {
    override fun onReady(requests: BillingRequests) {
        // Inventory is loaded from the per-product callback below
    }

    /**
     * Each call starts its own premium check and, for non-premium users, its own product load; all
     * are tracked for disposal.
     */
    override fun onReady(requests: BillingRequests, product: String, billingSupported: Boolean) {
        presenter.premiumInteractor.isPremium
                .h(presenter.schedulerProvider.ioScheduler)
                .subscribe(presenter::handleLoadInventory, Functions.e
                ).addTo(presenter.compositeDisposable)
    }
}
