/*
 * Subscribes an email address to Marketo through the repository after checking its format, and
 * keeps the subscription flag and address in preferences. A valid address obtains a token, looks
 * up a lead id, reports an activity for that lead and then uploads the lead, in that order.
 */
package com.mitavik.mobile.textgrabber.app.interactor.marketo

import android.util.Patterns
import com.mitavik.mobile.rxjava.RxThrowable
import com.mitavik.mobile.textgrabber.app.data.marketo.MarketoToken
import com.mitavik.mobile.textgrabber.app.data.preference.marketo.MarketoPreferences
import com.mitavik.mobile.textgrabber.app.data.repository.marketo.MarketoRepository
import com.mitavik.mobile.utils.Logger
import io.reactivex.Completable
import io.reactivex.functions.Function

class MarketoInteractor(
    private val repository: MarketoRepository,
    private val marketoPreferences: MarketoPreferences
) {

    fun subscribe(email: String): Completable {
        when {
            // Rejects empty, malformed or over-250-character addresses. For example, a
            // 251-character address that matches the pattern still fails here, and the returned
            // Completable completes at once without calling the repository.
            email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length > 250 -> {
                Logger.e("MarketoInteractorImpl", "incorrect email")
                marketoPreferences.marketoSubscribed = false
                return Completable.complete()
            }
            else -> {
                // The flag stays true while the chain runs or after an error, and only
                // doOnComplete below sets it back to false.
                marketoPreferences.marketoSubscribed = true
                marketoPreferences.marketoToken = email
                return repository.obtainToken()
                    .flatMapCompletable { marketoToken ->
                        Logger.d("MarketoInteractorImpl", "marketoToken received")
                        // reportActivity must complete before andThen subscribes to uploadLead,
                        // and an error in either ends the chain without clearing the flag.
                        repository.getLeadId(marketoToken, email)
                            .flatMapCompletable(CreateLeadAndActivity(this, marketoToken))
                            .doOnError(RxThrowable.printStackTrace())
                            .andThen(repository.uploadLead(marketoToken, email).doOnError(RxThrowable.printStackTrace()))
                    }
                    .doOnComplete { marketoPreferences.marketoSubscribed = false }
                    .doOnError(RxThrowable.printStackTrace())
            }
        }
    }

    private class CreateLeadAndActivity(val interactor : MarketoInteractor, val token: MarketoToken) : Function<Int, Completable> {
        /**
         * Receives the lead id from getLeadId and reports the activity with the token captured at
         * construction.
         */
        override fun apply(leadId: Int): Completable {
            return interactor.repository.reportActivity(token, leadId)
        }
    }
}
