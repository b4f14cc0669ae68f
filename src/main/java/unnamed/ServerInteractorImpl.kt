package unnamed

import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.TimeUnit

class ServerInteractorImpl(
        private val schedulers: SchedulerProvider,
        private val promocodeRepository: PromocodeRepository,
        private val premiumConfigurator: Configurator) : PromocodeLocalStorage {

    private val service: PromocodeAPI

    init {
        val client = cnx.a()
                .d(30L, TimeUnit.SECONDS)
                .c(30L, TimeUnit.SECONDS)
                .ahY()

        service = cts.a()
                .gh(getBaseUrl())
                .a(cud.ame())
                .a(client)
                .a(cuc.amd())
                .alZ()
                .U(PromocodeAPI::class.java)
    }

    private fun getServerPromocode(promocodePojo: PromocodePOJO): PromocodePOJO {
        val errorCode = getErrorCode(promocodePojo)
        if (errorCode != 0) {
            throw RequestError(errorCode)
        }
        return promocodePojo
    }

    private fun activatePromocodeRequest(promocodePojo: PromocodePOJO) {
        val request = PromoCodeActivationRequest(promocodePojo.promocode)

        val response = service.sendActivationRequest(request).alL()

        if (!response.isSuccessful) {
            if (response.adT() == HttpURLConnection.HTTP_BAD_REQUEST) {
                throw RequestError(101)
            }
            throw RequestError(500)
        }
        promocodeRepository.save(promocodePojo.toLocalPromocode())
    }

    // Returns 0 when the promocode can be activated, otherwise an error code
    private fun getErrorCode(promocodePojo: PromocodePOJO): Int {
        if (promocodePojo.productId != getProductId()) {
            return 404
        }

        val currentDate = Date()

        if (promocodePojo.startDate?.after(currentDate) == true) {
            return 3
        }

        // An end date of Date(0) is not treated as expired
        if (promocodePojo.endDate?.before(currentDate) == true && promocodePojo.endDate != Date(0)) {
            return 102
        }

        return if (promocodePojo.activationsLeft == 0) {
            101
        } else 0

    }

    private fun toRequestError(throwable: Throwable): RequestError {
        Logger.w("ServerInteractorImpl", throwable.toString())
        return throwable as? RequestError ?: RequestError(500)
    }

    // Converts [PromocodePOJO] to [PromocodeDB]
    private fun PromocodePOJO.toLocalPromocode(): PromocodeDB {
        val durationInDays = durationMonths * 30
        val promo = promocode.toLowerCase()

        val myStartDate: Long? = if (durationMonths > 0) System.currentTimeMillis() else startDate?.time
        val myEndDate: Long = if (durationMonths > 0) TimeUnit.DAYS.toMillis(durationInDays.toLong()) + System.currentTimeMillis() else
            (endDate?.time ?: System.currentTimeMillis()) * 2

        val isInfinitePromocode = durationMonths == -1

        return PromocodeDB(-1, promo, myStartDate!!, myEndDate, isInfinitePromocode)
    }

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

    override fun redeemPromocode(promocode: String): bzo {
        return service.getPromocodeSingle(promocode)
                .o(this::getServerPromocode)
                .o(this::activatePromocodeRequest)
                .q { t: Throwable -> cag.v<Unit>(toRequestError(t)) }
                .aeL()
                .b(schedulers.io())
    }

    data class RequestError(val codeError: Int = -1) : Throwable()
}
