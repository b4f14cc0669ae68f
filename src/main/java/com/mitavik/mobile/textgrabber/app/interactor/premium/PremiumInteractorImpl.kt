/*
 * Decides whether premium features are unlocked, using real purchase data from BillingInteractor
 * or a debug override from DebugPreferences. isPremiumSingle takes the debug route only when the
 * preferences are configurable and otherwise asks billing directly.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium

import com.mitavik.mobile.textgrabber.app.data.preference.DebugPreferences
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.BillingInteractor
import io.reactivex.Single
import javax.inject.Inject

class PremiumInteractorImpl @Inject constructor(
        private val billingInteractor: BillingInteractor,
        private val debugPreferences: DebugPreferences
): PremiumInteractor {

    companion object {
        private val TAG = PremiumInteractorImpl::class.java.simpleName
    }


    override fun isPremiumSingle(): Single<Boolean> {
        return if (debugPreferences.isConfigurable) {
            isDebugPremiumSingle()
        } else {
            billingInteractor.isPremiumPurchasedSingle()
        }
    }

    private fun isDebugPremiumSingle(): Single<Boolean> {
        // The override can only grant premium: when isDebugPremium is false the real purchase
        // check still runs, so the debug setting never forces premium off.
        return if (!debugPreferences.isDebugPremium) {
            billingInteractor.isPremiumPurchasedSingle()
        } else {
            Single.just(debugPreferences.isDebugPremium)
        }
    }
}
