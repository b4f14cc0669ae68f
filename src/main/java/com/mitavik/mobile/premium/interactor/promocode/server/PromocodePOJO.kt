/*
 * Gson model of a promo code from the server; ServerInteractorImpl checks productId, both dates
 * and remainingActivationCount, and treats an activeToDate equal to the epoch as having no expiry.
 */
package com.mitavik.mobile.premium.interactor.promocode.server

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PromocodePOJO(
		@SerializedName("code")
		val code: String = "",

		@SerializedName("productId")
		val productId: Int = 0,

		@SerializedName("activeFromDate")
		val activeFromDate: Date? = Date(0),

		@SerializedName("activeToDate")
		val activeToDate: Date? = Date(0),

		@SerializedName("purchaseDurationMonths")
		val purchaseDurationMonths: Int = -1,

		@SerializedName("remainingActivationCount")
		val remainingActivationCount: Int = -1
)
