/*
 * Passes consent settings to the OneSignal tracker and sends collected tags when the send
 * scheduler fires. The first setSubscription call initializes the tracker and registers this
 * object with the scheduler. Later callbacks send tags only if consent was given in the latest
 * call. handleIntent only inspects the intent and touches no state.
 */
package com.mitavik.mobile.analytics.onesignal.interactor

import android.annotation.SuppressLint
import android.content.Intent
import com.mitavik.mobile.analytics.onesignal.data.OneSignalSendScheduler
import com.mitavik.mobile.analytics.onesignal.data.OneSignalTagsCollector
import com.mitavik.mobile.analytics.onesignal.data.OneSignalTracker
import io.reactivex.internal.functions.Functions
import javax.inject.Inject

class OneSignalInteractorImpl @Inject constructor(
    private val tracker: OneSignalTracker,
    private val sendScheduler: OneSignalSendScheduler,
    private val tagsCollector: OneSignalTagsCollector,
) : OneSignalInteractor, OneSignalSendScheduler.Listener {

    private var consentGiven = false
    private var initialized = false

    override fun setSubscription(isConsentGiven: Boolean, isRemoteAnalyticsAllowed: Boolean) {
        with(tracker) {
            consentGiven = isConsentGiven
            // Guard so initialize and schedule run once, however often setSubscription is called.
            if (!initialized) {
                initialized = true
                initialize()
                sendScheduler.schedule(this@OneSignalInteractorImpl)
            }
            // Either flag grants tracker consent; for example, consent false with remote allowed
            // gives setConsentGiven(true) and setSubscription(false).
            setConsentGiven(isConsentGiven || isRemoteAnalyticsAllowed)
            setSubscription(!isRemoteAnalyticsAllowed)
        }
    }

    override fun handleIntent(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_VIEW &&
            intent.getBooleanExtra("com.mitavik.mobile.analytics.onesignal.data.OneSignalTracker.EXTRA_ONESIGNAL", false)
    }

    @SuppressLint("CheckResult")
    override fun onScheduled() {
        // Scheduler callbacks arriving before the first setSubscription, or after consent is
        // withdrawn, send nothing.
        if (consentGiven && initialized) {
            tagsCollector.collectTags().subscribe(tracker::sendTags, Functions.e)
        }
    }
}
