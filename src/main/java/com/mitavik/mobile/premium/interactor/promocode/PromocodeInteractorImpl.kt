/*
 * Handles promocode activation, validity checks and attempt limiting by combining a local
 * used-code record, a server call, a repository of stored codes and attempt preferences.
 * activatePromocode picks either a local or a server Completable. The repository scans are wrapped
 * in callables, so they run only on subscription. resetPromocodeAttempts raises the attempt count,
 * and isPromocodeLimitReached turns that count into a one-day block.
 */
package com.mitavik.mobile.premium.interactor.promocode

import android.annotation.SuppressLint
import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.repository.PromocodeRepository
import com.mitavik.mobile.premium.data.source.preferences.promocode.PromocodeAttemptPreferences
import com.mitavik.mobile.premium.interactor.promocode.local.LocalInteractor
import com.mitavik.mobile.premium.interactor.promocode.server.ServerInteractor
import com.mitavik.mobile.rxjava.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.internal.operators.completable.CompletableFromRunnable
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PromocodeInteractorImpl @Inject constructor(private val schedulers: SchedulerProvider,
                                                  private val localInteractor: LocalInteractor,
                                                  private val serverInteractor: ServerInteractor,
                                                  private val promocodeAttemptPreferences: PromocodeAttemptPreferences,
                                                  private val promocodeRepository: PromocodeRepository,
                                                  private val configurator: PremiumConfigurator) : PromocodeInteractor {
    override fun activatePromocode(promocode: String): Completable {
        // A code that the local record already reports as used skips the server and is only marked
        // used again.
        val result = if (localInteractor.isPromocodeUsed(promocode)) {
            CompletableFromRunnable(Runnable { localInteractor.markPromocodeUsed(promocode) })
                    .k(schedulers.io())
        } else {
            serverInteractor.activatePromocodeOnServer(promocode)
        }
        // Both branches are handed the ui scheduler and then an action that sets
        // configurator.debugMode to true.
        return result
                .f(schedulers.ui())
                .c(Action { configurator.debugMode = true })
    }

    override fun checkPromocodeStatus(): Single<Boolean> =
            SingleFromCallable(Callable {
                promocodeRepository.getPromocodes().any {
                    // Codes count as active if endless or if now lies inclusively between
                    // activatedAt and expiredAt; for example, activatedAt 100, expiredAt 200 and
                    // now 200 gives true.
                    it.endless || Date().time.let { time -> it.expiredAt >= time && it.activatedAt <= time }
                }
            }).o(schedulers.io())

    // Attempts stay blocked for a day once 10 attempts have been counted
    @SuppressLint("ApplySharedPref")
    override fun isPromocodeLimitReached(): Boolean {
        // The comparison is strict: with lastAttemptTime 0, now 86,399,999 ms still returns true,
        // while now 86,400,000 ms falls through.
        if (promocodeAttemptPreferences.lastAttemptTime + TimeUnit.DAYS.toMillis(1) > System.currentTimeMillis()) {
            return true
        }

        // Reaching the count stamps the time and clears the counter, so later calls are blocked by
        // the time window above instead.
        if (promocodeAttemptPreferences.attemptCount >= 10) {
            promocodeAttemptPreferences.lastAttemptTime = System.currentTimeMillis()
            promocodeAttemptPreferences.resetAttempts()
            return true
        }

        return false
    }

    /**
     * Names are compared case-insensitively using the default-locale toLowerCase, and no scheduler
     * is passed here.
     */
    override fun validatePromocode(promocode: String): Single<Boolean> =
            SingleFromCallable(Callable { promocodeRepository.getPromocodes().any { it.name.toLowerCase() == promocode.toLowerCase() } })

    /**
     * Raises the stored count that isPromocodeLimitReached compares with 10.
     */
    override fun resetPromocodeAttempts() {
        promocodeAttemptPreferences.incrementAttempts()
    }
}
