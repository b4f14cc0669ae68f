/*
 * Sends screen views and events to Google Analytics through the tracker held in the shared
 * GoogleAnalyticsTracker. Nothing is sent until setEnabled(true) is called. The first such call
 * creates the tracker from the configurator's tracking id. It then sends, on the IO scheduler, one
 * hit with the client id and advertising id. Each send method checks the enabled flag and then the
 * tracker, and only logs an error when the tracker is missing.
 */
package com.mitavik.mobile.analytics.google.interactor

import com.mitavik.mobile.analytics.google.data.GaEventData
import com.mitavik.mobile.analytics.google.data.GoogleAnalyticsTracker
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.utils.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import io.reactivex.Completable
import javax.inject.Inject

class GoogleAnalyticsInteractorImpl @Inject constructor(
        private val tracker: GoogleAnalyticsTracker,
        private val schedulerProvider: SchedulerProvider
) : GoogleAnalyticsInteractor {
    private var enabled = false
    /**
     * Set before the tracker is created, so if creation yields null, later enabling calls do not
     * try again.
     */
    private var initialized = false

    override fun setEnabled(enabled: Boolean) {
        // Disabling only stops later sends; the tracker and initialized flag stay, so re-enabling
        // reuses them.
        this.enabled = enabled
        if (enabled && !initialized) {
            initialized = true
            // If getInstance or newTracker returns null, tracker.tracker keeps its previous value
            // and the hit below is skipped by the safe calls.
            GoogleAnalytics.getInstance(tracker.context)
                    ?.newTracker(tracker.configurator.getTrackingId())
                    ?.let {
                        tracker.tracker = it
                        Logger.debug("GoogleAnalytics", "initialized successfuly")
                    }
            // Sends the client id and the advertising id as custom dimensions
            Completable.fromAction {
                // An absent tracker or client id gives an empty string.
                val clientId = tracker.tracker?.get("&cid") ?: ""
                // The lookup runs on the IO scheduler here; any failure is logged and the
                // dimension gets the literal string "null" instead.
                val advertisingId = try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(tracker.context)
                    adInfo.id
                } catch (e: Exception) {
                    Logger.warning("GoogleAnalytics", "Can not find Google advertising ID", e)
                    "null"
                }

                // Dimension 1 carries the client id and dimension 2 the advertising id; no
                // category or action is set on this hit.
                tracker.tracker?.send(HitBuilders.EventBuilder()
                        .setCustomDimension(1, clientId)
                        .setCustomDimension(2, advertisingId)
                        .build()
                )
            }
                    .onErrorComplete()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribe()
        }
    }

    override fun getTrackingId(): String {
        // Returns the client id, not the configured tracking id; it is empty while disabled or
        // before a tracker exists.
        return if (enabled) tracker.tracker?.get("&cid") ?: "" else ""
    }

    /**
     * Records a screen view: it sets the screen name on the tracker, then sends a ScreenView hit.
     */
    override fun setTrackingId(screenName: String) {
        if (enabled) {
            val gaTracker = tracker.tracker
            if (gaTracker != null) {
                gaTracker.setScreenName(screenName)
                gaTracker.send(HitBuilders.ScreenViewBuilder().build())
                Logger.debug("GoogleAnalytics", "Screen $screenName tracked")
            } else {
                Logger.error("GoogleAnalytics", "Tracker isn't initialized")
            }
        }
    }

    override fun trackEvent(data: GaEventData) {
        if (enabled) {
            val gaTracker = tracker.tracker
            if (gaTracker != null) {
                val dataBuilder = HitBuilders.EventBuilder()
                        .setCategory(data.category)
                        .setAction(data.action)
                // Label and value are added only when non-null, so missing fields are left out of
                // the hit.
                data.label?.let { dataBuilder.setLabel(it) }
                data.value?.let { dataBuilder.setValue(it) }
                // Raw hit parameters are merged in as given; custom dimensions follow, keyed by
                // their index.
                data.parametersMap?.let { dataBuilder.setAll(it) }
                data.customDimensionsMap?.forEach { (index, dimension) ->
                    dataBuilder.setCustomDimension(index, dimension)
                }
                gaTracker.send(dataBuilder.build())
                Logger.debug("GoogleAnalytics", "Event ${data.action} tracked with label ${data.label}")
            } else {
                Logger.error("GoogleAnalytics", "Tracker isn't initialized")
            }
        }
    }
}
