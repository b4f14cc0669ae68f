/*
 * Activates promo codes and tracks activation attempts. A code the local check accepts is applied
 * on the io scheduler; any other code goes to serverInteractor.resolve. In both cases the result
 * switches to the main thread, and the configurator is enabled on completion. Codes stored in the
 * repository answer whether a code name is known and whether any code is active now. The attempt
 * store enforces a one-day lock after ten counted attempts.
 */
package unnamed

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit

class PromocodeInteractorImpl(private val schedulers: SchedulerProvider,
							  private val localInteractor: PromocodeActivator,
							  private val serverInteractor: PromocodeLocalStorage,
							  private val promocodeAttemptPreferences: PromocodeAttemptStore,
							  private val promocodeRepository: PromocodeRepository,
							  private val configurator: Configurator) : PromocodeInteractor {


    private fun tryActivatePromocode(promocode: String): Completable = if (localInteractor.isValid(promocode)) {
        Completable.fromRunnable { localInteractor.applyPromocode(promocode) }.subscribeOn(schedulers.io())
    } else {
        serverInteractor.resolve(promocode)
    }

    /**
     * Endless codes are always active. Others are active only while now falls within
     * activatedAt..expiredAt, both ends included; for example, with activatedAt 1000, expiredAt
     * 5000 and now 5000 the code is still active.
     */
    private fun isActive(promocodeDB: PromocodeDB): Boolean {
        if (promocodeDB.isEndless) return true
        val currentMillis = Date().time
        return promocodeDB.expiredAt >= currentMillis && promocodeDB.activatedAt <= currentMillis
    }

    private fun isPromocodeActivated(): Boolean {
        return promocodeRepository.getAll().any { isActive(it) }
    }

    override fun activatePromocode(promocode: String) = tryActivatePromocode(promocode)
            .observeOn(schedulers.mainThread())
            .doOnComplete {
                configurator.setEnabled(true)
            }

    override fun observePromocodeValidity(promocode: String): Single<Boolean> {
        // The name match ignores case, so "ABC" matches a stored "abc". There is no subscribeOn,
        // so the lookup runs on the subscribing thread.
        return Single.fromCallable { promocodeRepository.getAll().any { it.name.toLowerCase() == promocode.toLowerCase() } }
    }

    override fun observeActivatedPromocode() = Single.fromCallable(::isPromocodeActivated).subscribeOn(schedulers.io())

    override fun clearAttempts() {
        promocodeAttemptPreferences.resetAttemptCounter()
    }

    /**
     * Every call counts one attempt before any check runs. While the last lock time plus one day
     * is still ahead of now, the limit holds. Otherwise, once the counter reaches 10, the current
     * time is recorded as the lock time and the counter is reset. For example, the tenth call in a
     * row returns true and locks further attempts for 24 hours.
     */
    @SuppressLint("ApplySharedPref")
    override fun isAttemptLimitReached(): Boolean {
        countAttempt()
        if (promocodeAttemptPreferences.promocodeTime + TimeUnit.DAYS.toMillis(1L) > System.currentTimeMillis()) {
            return true
        }
        if (promocodeAttemptPreferences.attemptCounter >= 10) {
            promocodeAttemptPreferences.promocodeTime = System.currentTimeMillis()
            promocodeAttemptPreferences.resetAttemptCounter()
            return true
        }
        return false
    }

    fun countAttempt() {
        promocodeAttemptPreferences.incrementAttemptCounter()
    }

    companion object
}
