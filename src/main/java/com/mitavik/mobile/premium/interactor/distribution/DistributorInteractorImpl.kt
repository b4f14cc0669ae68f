/*
 * Treats the app as Play Store distributed only while the current clock time falls inside the
 * configured start and end timestamps.
 */
package com.mitavik.mobile.premium.interactor.distribution

import com.mitavik.mobile.premium.PremiumConfigurator
import javax.inject.Inject

class DistributorInteractorImpl @Inject constructor(private val premiumConfigurator: PremiumConfigurator) : DistributionInteractor {
    override fun isPlayStoreDistribution(): Boolean {
        val time = System.currentTimeMillis()
        val distributedTime = premiumConfigurator.distributedTime
        // Both bounds are exclusive, so a time exactly equal to start or end gives false.
        return time > distributedTime.start.time && time < distributedTime.end.time
    }
}
