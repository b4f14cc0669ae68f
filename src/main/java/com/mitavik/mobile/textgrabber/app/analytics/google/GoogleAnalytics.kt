/*
 * Wraps a Google Analytics Tracker and sends screen views, generic events, an advertising-ids
 * event and non-organic AppsFlyer install events through it. The tracker is created in the
 * constructor. If the GoogleAnalytics singleton or newTracker yields null, tracker stays null, and
 * every send method then does nothing or only logs an error. Right after the tracker is created,
 * the client id and advertising id are sent on the io scheduler. Install conversion data arrives
 * through the AppsFlyer listener callback and is turned into utm_* parameters before sending.
 */
package com.mitavik.mobile.textgrabber.app.analytics.google

import android.content.Context
import android.support.annotation.WorkerThread

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.getCurrentAnalyticsDateString
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import io.reactivex.Completable

import java.util.Locale

import javax.inject.Inject

class GoogleAnalytics @Inject constructor(
        private val context: Context,
        private val schedulerProvider: SchedulerProvider
) : AppsFlyerInstallConversionDataListener, GoogleAnalyticsSender, GoogleClientIdHolder {

    /**
     * Stays null if tracker setup fails. Every use null-checks it, so sends are skipped instead of
     * throwing.
     */
    private var tracker: Tracker? = null

    init {
        initializeGoogleTracker()
    }

    private fun initializeGoogleTracker() {
        val analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context) ?: return
        val newTracker = analytics.newTracker(R.xml.analytics_release) ?: return
        // Assigned before sendAdvertisingIds so that the background send finds a tracker. Swapping
        // the order could make that send nothing.
        tracker = newTracker
        sendAdvertisingIds()
    }

    private fun sendAdvertisingIds() {
        // Runs on the io scheduler because the advertising id lookup blocks and the Play services
        // client rejects calls on the main thread. Success and failure are only logged.
        Completable.fromAction {
            sendAdvertisingIdsSync()
        }.subscribeOn(schedulerProvider.io())
                .subscribe({
                    sendAdvertisingIdsSuccess()
                }, { error ->
                    sendAdvertisingIdsError(error)
                })
    }

    private fun sendAdvertisingIdsSuccess() {
        Logger.i(TAG, "send advertising ids success")
    }

    private fun sendAdvertisingIdsError(throwable: Throwable) {
        Logger.e(TAG, "send advertising ids error", throwable)
    }

    @WorkerThread
    private fun sendAdvertisingIdsSync() {
        val googleClientId = getGoogleClientId()
        val googleAdId = getGoogleAdId()
        tracker?.send(HitBuilders.EventBuilder()
                .setCustomDimension(1, googleClientId)
                .setCustomDimension(2, googleAdId)
                .build())
    }

    private fun getGoogleAdId(): String {
        // Falls back to the literal text "null" when the lookup throws, so custom dimension 2
        // still receives a string.
        var advertId = "null"
        try {
            advertId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (ex: Exception) {
            Logger.e(TAG, "Can not find Google advertising ID", ex)
        }

        return advertId
    }

    override fun getGoogleClientId(): String {
        // Reads the tracker's "&cid" field. Returns an empty string when the tracker is missing or
        // the field is unset.
        return tracker?.get(GOOGLE_CLIENT_ID_KEY) ?: ""
    }

    override fun onAppsFlyerInstallConversionDataLoaded(conversionData: Map<String, String>) {
        // Without a tracker the data is dropped and nothing is logged.
        val tracker = this.tracker ?: return
        if (isNonOrganic(conversionData)) {
            val category = context.getString(R.string.gat_ec_non_organic_af_install)
            val action = context.getString(R.string.gat_ea_non_organic_af_install)
            val eventTime = getCurrentAnalyticsDateString()
            val builder = HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setCustomDimension(EVENT_TIME_KEY, eventTime)
                    .setAll(getUrlParams(conversionData))
                    .build()
            tracker.send(builder)
            Logger.i(TAG, String.format(Locale.ENGLISH,
                    "\"$APPS_FLYER_NON_ORGANIC_KEY\" install stat sent. " +
                            "Track event. Category:\"%s\". Action:\"%s\". cd$EVENT_TIME_KEY:%s",
                    category, action, eventTime))
        } else if (conversionData.containsKey(APPS_FLYER_STATUS_KEY)) {
            // Reached only when af_status exists but differs. Data with no af_status logs nothing.
            Logger.i(TAG,
                    "Received conversion data is not '$APPS_FLYER_NON_ORGANIC_KEY' - analytics event not tracked.")
        }
    }

    private fun isNonOrganic(conversionData: Map<String, String>): Boolean {
        // Exact, case-sensitive match. A missing af_status gives null and therefore false.
        return APPS_FLYER_NON_ORGANIC_KEY == conversionData[APPS_FLYER_STATUS_KEY]
    }

    private fun getUrlParams(conversionData: Map<String, String>): Map<String, String> {
        // Example: {media_source=x, campaign=y, af_status=Non-Organic} gives {utm_source=x,
        // utm_medium=y, utm_campaign=AppsFlyer}. Other keys are dropped, and utm_campaign is set
        // even when both source keys are absent.
        val resultParams = HashMap<String, String>()
        if (conversionData.containsKey(APPS_FLYER_MEDIA_SOURCE))
            resultParams.put(GOOGLE_MEDIA_SOURCE, conversionData[APPS_FLYER_MEDIA_SOURCE] ?: "")
        if (conversionData.containsKey(APPS_FLYER_CAMPAIGN))
            resultParams.put(GOOGLE_MEDIUM, conversionData[APPS_FLYER_CAMPAIGN] ?: "")
        resultParams.put(GOOGLE_CAMPAIGN, APPS_FLYER)
        return resultParams.toMap()
    }

    override fun sendScreen(screenName: String) {
        // The screen name stays set on the tracker, so later hits also carry it until the next
        // sendScreen call.
        tracker?.let {
            it.setScreenName(screenName)
            it.send(HitBuilders.ScreenViewBuilder().build())
            Logger.i(TAG, "Screen $screenName tracked")
        } ?: Logger.e(TAG, "Tracker isn't initialized")
    }

    override fun sendEvent(data: GoogleAnalyticsSender.EventData) {
        tracker?.let {
            it.send(getEventDataMap(data))
            Logger.i(TAG, "Event ${data.action} tracked with label ${data.label}")
        } ?: Logger.e(TAG, "Tracker isn't initialized")
    }

    private fun getEventDataMap(data: GoogleAnalyticsSender.EventData): Map<String, String> {
        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(data.category)
                .setAction(data.action)
                .setLabel(data.label)
        // The value is optional. When it is null, it is left off the hit.
        if (data.value != null) {
            eventBuilder.setValue(data.value)
        }
        return eventBuilder.build()
    }

    companion object {
        /**
         * Index of the custom dimension holding the event time. Dimensions 1 and 2 carry the
         * client id and the advertising id.
         */
        private const val EVENT_TIME_KEY = 3

        private const val GOOGLE_CLIENT_ID_KEY = "&cid"

        private const val GOOGLE_MEDIA_SOURCE = "utm_source"
        private const val GOOGLE_MEDIUM = "utm_medium"
        private const val GOOGLE_CAMPAIGN = "utm_campaign"

        private const val APPS_FLYER_STATUS_KEY = "af_status"
        private const val APPS_FLYER_NON_ORGANIC_KEY = "Non-Organic"
        private const val APPS_FLYER_MEDIA_SOURCE = "media_source"
        private const val APPS_FLYER_CAMPAIGN = "campaign"

        private const val APPS_FLYER = "AppsFlyer"

        private const val TAG = "GoogleAnalytics"
    }
}
