/*
 * Decides whether the user has premium by combining configurator flags, a distribution check, and
 * billing and promocode lookups into one Single<Boolean>.
 */
package com.mitavik.mobile.premium.interactor

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.interactor.billing.BillingInteractor
import com.mitavik.mobile.premium.interactor.distribution.DistributionInteractor
import com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

internal class PremiumInteractorImpl @Inject constructor(
    private val promocodeInteractor: PromocodeInteractor,
    private val billingInteractor: BillingInteractor,
    private val distributionInteractor: DistributionInteractor,
    private val configurator: PremiumConfigurator
) : PremiumInteractor {

    override fun isPremium(): Single<Boolean> {
        // Both branches end the same way. The subscribed branch only adds a debug override that
        // returns true before any billing or promocode call is made.
        return if (configurator.isSubscribed()) {
            if (configurator.isDebugPremium()) {
                Single.just(configurator.isDebugPremium())
            } else {
                if (isDistributionPremium()) {
                    Single.just(true)
                } else {
                    // zip subscribes to both checks and emits their OR once both succeed. For
                    // example, billing false and promocode true gives true. If either check fails,
                    // the combined Single fails.
                    Single.zip(
                        billingInteractor.checkPremium(),
                        promocodeInteractor.checkPromocodeStatus(),
                        BiFunction { r, a -> r || a }
                    )
                }
            }
        } else {
            if (isDistributionPremium()) {
                Single.just(true)
            } else {
                Single.zip(
                    billingInteractor.checkPremium(),
                    promocodeInteractor.checkPromocodeStatus(),
                    BiFunction { r, a -> r || a })
            }
        }
    }

    /**
     * True only when a promocode is activated and the distribution is Play Store. It is evaluated
     * synchronously, so both remote lookups are skipped.
     */
    private fun isDistributionPremium(): Boolean =
        (configurator.isPromocodeActivated()
                && distributionInteractor.isPlayStoreDistribution())
}
