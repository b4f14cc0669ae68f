/*
 * Looks up a promocode on a server, checks it against product and date rules, then sends an
 * activation request and saves the result to a repository. resolve runs this as an Rx chain on the
 * io scheduler. The server's answer goes through getServerPromocode, which throws RequestError for
 * any non-zero code, then through activatePromocodeRequest, which makes a blocking call and saves
 * only on success. Any error reaching the end becomes a RequestError. The Retrofit service is
 * built once in init, with its base URL chosen from the configurator's version.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.TimeUnit

class ServerInteractorImpl(
        private val schedulers: SchedulerProvider,
        private val promocodeRepository: PromocodeRepository,
        private val premiumConfigurator: Configurator) : PromocodeLocalStorage {

    private val service: PromocodeApi

    init {
        val client = OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build()

        // getBaseUrl reads premiumConfigurator here, so the configurator must be ready at
        // construction. Version 4 takes the base URL from apiKey rather than a fixed value.
        service = Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PromocodeApi::class.java)
    }

    private fun getServerPromocode(promocodePojo: PromocodePojo): PromocodePojo {
        val errorCode = getErrorCode(promocodePojo)
        if (errorCode != 0) {
            throw RequestError(errorCode)
        }
        return promocodePojo
    }

    private fun activatePromocodeRequest(promocodePojo: PromocodePojo) {
        val request = PromoCodeActivationRequest(promocodePojo.code)

        // execute() blocks the calling thread. It is called from inside the map in resolve, so it
        // runs on the io scheduler.
        val response = service.sendActivationRequest(request).execute()

        // An HTTP 400 maps to code 101, the same code getErrorCode returns when no activations are
        // left. Any other failed status maps to 500.
        if (!response.isSuccessful) {
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                throw RequestError(101)
            }
            throw RequestError(500)
        }
        promocodeRepository.save(promocodePojo.toLocalPromocode())
    }

    // Returns 0 when the promocode can be activated, otherwise an error code
    private fun getErrorCode(promocodePojo: PromocodePojo): Int {
        // Checks run in this order and the first failure wins: wrong product gives 404, not yet
        // active gives 3, expired gives 102, and no activations left gives 101. A null start or
        // end date skips its check.
        if (promocodePojo.productId != getProductId()) {
            return 404
        }

        val currentDate = Date()

        if (promocodePojo.activeFromDate?.after(currentDate) == true) {
            return 3
        }

        // An end date of Date(0) is not treated as expired
        if (promocodePojo.activeToDate?.before(currentDate) == true && promocodePojo.activeToDate != Date(0)) {
            return 102
        }

        return if (promocodePojo.remainingActivationCount == 0) {
            101
        } else 0

    }

    private fun toRequestError(throwable: Throwable): RequestError {
        Logger.warning("ServerInteractorImpl", throwable.toString())
        // A RequestError passes through with its own code. Any other throwable, such as a network
        // failure, becomes code 500.
        return throwable as? RequestError ?: RequestError(500)
    }

    // Converts [PromocodePojo] to [PromocodeDB]
    private fun PromocodePojo.toLocalPromocode(): PromocodeDB {
        // A month counts as 30 days, so a duration of 2 months gives a 60-day period.
        val durationInDays = purchaseDurationMonths * 30
        val promo = code.toLowerCase()

        // A positive duration starts the period now. Otherwise the promocode's own dates are used,
        // and a duration of -1 marks it as infinite.
        val myStartDate: Long? = if (purchaseDurationMonths > 0) System.currentTimeMillis() else activeFromDate?.time
        val myEndDate: Long = if (purchaseDurationMonths > 0) TimeUnit.DAYS.toMillis(durationInDays.toLong()) + System.currentTimeMillis() else
            (activeToDate?.time ?: System.currentTimeMillis()) * 2

        val isInfinitePromocode = purchaseDurationMonths == -1

        return PromocodeDB(-1, promo, myStartDate!!, myEndDate, isInfinitePromocode)
    }

    /**
     * Anything unmatched gives -1. getErrorCode then returns 404 unless the promocode's productId
     * is also -1.
     */
    private fun getProductId(): Int {
        return when {
            premiumConfigurator.databasePassword == "com.mitavik.mobile.textgrabber.full" -> 31
            premiumConfigurator.databasePassword == "com.mitavik.mobile.bcr.lite" -> 21
            else -> -1
        }
    }

    private fun getBaseUrl(): String {
        val baseUrl = when (premiumConfigurator.version) {
            1 -> "http://test.promo.example/ocr-promo/"
            2 -> "https://test.promo.example/ocr-promo/"
            3 -> "https://staging.promo.example/"
            4 -> premiumConfigurator.apiKey
            else -> "https://promo.example/"
        }
        return baseUrl
    }

    override fun resolve(promocode: String): Completable {
        return service.getPromocodeInfo(promocode)
                .map(this::getServerPromocode)
                .map(this::activatePromocodeRequest)
                .onErrorResumeNext { t: Throwable -> Single.error<Unit>(toRequestError(t)) }
                .ignoreElement()
                .subscribeOn(schedulers.io())
    }

    data class RequestError(val codeError: Int = -1) : Throwable()
}
