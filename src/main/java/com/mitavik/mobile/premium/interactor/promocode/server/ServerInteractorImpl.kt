/*
 * Activates a promo code through a remote promo service and records it locally. One Retrofit API
 * is built at construction, with its base URL picked from trialDays, so later changes to that
 * value are ignored. The activation chain fetches the code, validates it, posts the activation,
 * then saves a PromocodeDB, and every failure reaches the subscriber as a RequestError.
 */
package com.mitavik.mobile.premium.interactor.promocode.server

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.repository.PromocodeRepository
import com.mitavik.mobile.premium.data.source.database.PromocodeDB
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.utils.Logger

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServerInteractorImpl @Inject constructor(
		private val schedulers: SchedulerProvider,
		private val promocodeRepository: PromocodeRepository,
		private val premiumConfigurator: PremiumConfigurator) : ServerInteractor {

	private val api: PromocodeAPI

	init {
		val client = OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.build()

		val baseUrl = when (premiumConfigurator.trialDays) {
			1 -> "http://test.promo-service.example/ocr-promo/"
			2 -> "https://test.promo-service.example/ocr-promo/"
			3 -> "https://staging.promo-service.example/"
			4 -> premiumConfigurator.currencyCode
			else -> "https://promo-service.example/"
		}

		val retrofit = Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
		api = retrofit.create(PromocodeAPI::class.java)
	}

	override fun activatePromocodeOnServer(promocode: String): Completable {
		val completable =
				api.fetchPromocode(promocode)
						.map { promocode ->
							val productId = if (premiumConfigurator.purchaseToken == "com.mitavik.mobile.textgrabber.full") {
								31
							} else if(premiumConfigurator.purchaseToken == "com.mitavik.mobile.bcr.lite") {
								21
							} else {
								-1
							}
							val now = Date()
							// First match wins: wrong product 404, not yet active 3, expired 102,
							// no activations left 101. A null date passes its check, and an epoch
							// activeToDate is never expired.
							val errorCode = when  {
								promocode.productId != productId -> 404
								promocode.activeFromDate?.after(now) ?: false -> 3
								promocode.activeToDate?.before(now) ?: false &&
										promocode.activeToDate != Date(0) -> 102
								promocode.remainingActivationCount == 0 -> 101
								else -> 0
							}
							if (errorCode != 0  ) {
								throw RequestError(errorCode)
							} else {
								promocode
							}
						}
						.map { response ->
							val activationResponse = api.sendPromocodeActivation(PromoCodeActivationBody(response.code)).execute()
							if (!activationResponse.isSuccessful){
								when(activationResponse.code()) {
									400 -> throw RequestError(101)
									else -> throw RequestError(500)
								}
							}
							// Months count as 30 days, so 3 months gives 90 days, 7,776,000,000
							// ms.
							val millis = TimeUnit.DAYS.toMillis(response.purchaseDurationMonths*30L)

							// Without a positive duration, activationDate comes from
							// activeFromDate, and a null there makes requireNotNull throw, which
							// ends as RequestError(500).
							val promocodeDB = PromocodeDB(
									id = -1,
									code = response.code.toLowerCase(),

									activationDate = requireNotNull(
											if (response.purchaseDurationMonths > 0) System.currentTimeMillis()
											else response.activeFromDate?.time),

									endDate =
									if (response.purchaseDurationMonths > 0) System.currentTimeMillis() + millis
									else (response.activeToDate?.time ?: System.currentTimeMillis()) * 2,

									isUsed = (response.purchaseDurationMonths == -1)
							)

							promocodeRepository.savePromocode(promocodeDB)
						}
						.onErrorResumeNext{ error ->
							Logger.e("ServerInteractorImpl", error.toString())
							// Anything that is not a RequestError, including network and parse
							// failures, becomes RequestError(500).
							if (error is RequestError) {
								return@onErrorResumeNext Single.error(error)
							}
							return@onErrorResumeNext Single.error(RequestError(500))
						}
						.toCompletable()
						.subscribeOn(schedulers.io())

		return completable
	}


	/**
	 * Throwable carrying the numeric result code: 404, 3, 102, 101 or 500 here.
	 */
	data class RequestError(val codeError: Int = -1) : Throwable()
}
