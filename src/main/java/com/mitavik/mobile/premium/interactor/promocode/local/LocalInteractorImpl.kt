/*
 * Validates a user-entered promo code against the configured promo price table and, on a match,
 * saves a local promocode record; markPromocodeUsed uses isPromocodeUsed for the check.
 */
package com.mitavik.mobile.premium.interactor.promocode.local

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.repository.PromocodeRepository
import com.mitavik.mobile.premium.data.source.database.PromocodeDB

import java.util.regex.Pattern

import javax.inject.Inject

class LocalInteractorImpl @Inject constructor(
		private val premiumConfigurator: PremiumConfigurator,
		private val promocodeRepository: PromocodeRepository
) : LocalInteractor {

	override fun isPromocodeUsed(rawCodeName: String): Boolean {
		// Strips whitespace and hyphens and upper-cases the rest, so "ab-12 cd" becomes "AB12CD"
		// before the lookup.
		val promoName = Pattern.compile("[\\s\\-]+").matcher(rawCodeName).replaceAll("").toUpperCase()
		return premiumConfigurator.promoPrices.containsKey(promoName)
	}

	override fun markPromocodeUsed(rawCodeName: String) {
		if (isPromocodeUsed(rawCodeName)) {
			val promoName = Pattern.compile("[\\s\\-]+").matcher(rawCodeName).replaceAll("").toUpperCase()
			// The configured value is treated as seconds added to now, so 86400 gives an end date
			// one day ahead.
			val price = premiumConfigurator.promoPrices[promoName] ?: 0L
			val promocodeDB = PromocodeDB(
					id = -1,
					code = promoName,
					activationDate = System.currentTimeMillis(),
					endDate = price*1000 + System.currentTimeMillis(),
					isUsed = false)
			premiumConfigurator.setUserId(promoName)
			promocodeRepository.savePromocode(promocodeDB)
		} else {
			// Unknown codes fail with an exception here instead of returning a result.
			throw IllegalStateException("Incorrect promocode!")
		}
	}
}
