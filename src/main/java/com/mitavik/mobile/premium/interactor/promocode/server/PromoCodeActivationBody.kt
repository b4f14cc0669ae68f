/*
 * Gson request body that sends the code under the JSON key "code".
 */
package com.mitavik.mobile.premium.interactor.promocode.server

import com.google.gson.annotations.SerializedName

data class PromoCodeActivationBody(
		@SerializedName("code")
		val responseCode: String
)
