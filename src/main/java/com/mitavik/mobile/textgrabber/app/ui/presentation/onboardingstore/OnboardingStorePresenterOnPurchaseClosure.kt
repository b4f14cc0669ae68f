/*
 * Buys the one-month intro subscription from a loaded inventory, then records the campaign and
 * trial offer for analytics.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore

import org.solovyev.android.checkout.Inventory

class OnboardingStorePresenterOnPurchaseClosure(private val presenter: OnboardingStorePresenter) : (Inventory.Products) -> Unit {
    override fun invoke(inventory: Inventory.Products) {
        val product = inventory["subs"]
        val sku = product.getSku("com.mitavik.textgrabber.premium.1month.intro")
        // The !! throws NullPointerException before either analytics call when the intro SKU is
        // absent; presenter.checkout must already be assigned.
        presenter.billingInteractor.purchase(presenter.checkout, sku!!)
        presenter.analyticsInteractor.trackCampaign("com.mitavik.textgrabber.premium.1month.intro")
        presenter.analyticsInteractor.trackTrialOffer("com.mitavik.textgrabber.premium.1month.intro")
    }
}
