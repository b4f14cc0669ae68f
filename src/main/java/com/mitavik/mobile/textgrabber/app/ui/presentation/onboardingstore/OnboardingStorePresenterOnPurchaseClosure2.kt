/*
 * Sends any billing Throwable to handleBillingError, which logs it and shows the error.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore

class OnboardingStorePresenterOnPurchaseClosure2(private val presenter: OnboardingStorePresenter) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.handleBillingError(it)
    }
}
