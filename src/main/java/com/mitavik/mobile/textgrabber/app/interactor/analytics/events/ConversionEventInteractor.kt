/*
 * Reacts to install attribution data from AppsFlyer. When the data marks the install as
 * non-organic, it turns Google Analytics tracking on and sends one event with utm-style referral
 * fields and a formatted date. Null or organic data is ignored, so tracking is not enabled here on
 * that path.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics.events

import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractor
import com.mitavik.mobile.analytics.google.data.GaEventData
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsDate
import java.util.Date
import javax.inject.Inject

class ConversionEventInteractor @Inject constructor(
    private val analyticsDate: AnalyticsDate,
    private val googleAnalyticsInteractor: GoogleAnalyticsInteractor
) : AppsFlyerInteractor.ConversionDataListener {

    override fun onConversionDataReceived(conversionData: Map<String, Any>?) {
        // The literal is on the left, so a missing or non-string af_status simply fails the match
        // instead of throwing.
        if (conversionData != null && "Non-Organic" == conversionData["af_status"]) {
            googleAnalyticsInteractor.setEnabled(true)
            val fullReferralDataBuilder = HashMap<String, String>()
            // utm_source and utm_medium are added only when their keys exist. A key that is
            // present but null becomes an empty string.
            if (conversionData.containsKey("media_source")) {
                fullReferralDataBuilder["utm_source"] = conversionData["media_source"]?.toString() ?: ""
            }
            if (conversionData.containsKey("campaign")) {
                fullReferralDataBuilder["utm_medium"] = conversionData["campaign"]?.toString() ?: ""
            }
            // utm_campaign is always set, so the referral map is never empty.
            fullReferralDataBuilder["utm_campaign"] = "AppsFlyer"
            val fullReferralData = fullReferralDataBuilder.toMap()
            val installDate = analyticsDate.formatDate(Date())
            // Custom dimension key 3 holds the date of this callback, formatted by AnalyticsDate,
            // not a stored install time.
            val customDimensions = mapOf(3 to installDate)
            googleAnalyticsInteractor.trackEvent(
                GaEventData(
                    "AppsFlyer",
                    "Installation source sync",
                    null,
                    null,
                    fullReferralData,
                    customDimensions
                )
            )
        }
    }
}
