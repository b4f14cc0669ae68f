/*
 * Builds the tags sent to OneSignal as one JSON object, with each yes/no value encoded as 1 or 0.
 * It first runs the premium check, then fills the JSON with the test-version flag, ads consent,
 * premium status, the Google Analytics tracking id and whether several related packages are
 * installed. The Single emits only after the premium check finishes. The preference reads and
 * package lookups run inside map, on whatever thread that check emits on.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics.onesignal

import android.content.pm.PackageManager
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.analytics.onesignal.data.OneSignalTagsCollector
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.premium.interactor.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject
import org.json.JSONObject
import toothpick.Toothpick

class OneSignalTagsCollectorImpl @Inject constructor(
    private val googleAnalyticsInteractor: GoogleAnalyticsInteractor,
    private val configurablePreferences: ConfigurablePreferences,
    private val gdprPreferences: GdprPreferences
) : OneSignalTagsCollector {
    override fun collectTags(): Single<JSONObject> {
        // PremiumInteractor is fetched from the root Toothpick scope at call time rather than
        // injected, so that scope must already provide it.
        return Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumInteractor::class.java).isPremium2()
            .map(Function<Boolean, Int> { isPremium -> isPremium.compareTo(false) })
            // a failed premium check is reported as not premium
            .onErrorReturn(Function<Throwable, Int> { 0 })
            .map(Function<Int, JSONObject> { isPremium ->
                JSONObject().apply {
                    // compareTo(false) turns a Boolean into 1 for true and 0 for false, matching
                    // the premium value's encoding.
                    put("IsTestVersion", configurablePreferences.isTestVersion().compareTo(false))
                    put("IsPermitAds", gdprPreferences.isAdsAllowed().compareTo(false))
                    put("IsPremium", isPremium)
                    put("DeviceID", googleAnalyticsInteractor.getTrackingId())
                    // Each package name serves as both the tag key and the lookup argument.
                    put("com.mitavik.mobile.finereader", isPackageInstalled("com.mitavik.mobile.finereader"))
                    put(
                        "com.mitavik.mobile.finescanner.free",
                        isPackageInstalled("com.mitavik.mobile.finescanner.free")
                    )
                    put("com.mitavik.mobile.finescanner", isPackageInstalled("com.mitavik.mobile.finescanner"))
                    put("com.mitavik.mobile.bcr.lite", isPackageInstalled("com.mitavik.mobile.bcr.lite"))
                    put("com.mitavik.mobile.bcr", isPackageInstalled("com.mitavik.mobile.bcr"))
                }
            })
    }

    /**
     * getApplicationInfo is called only to see whether it throws NameNotFoundException for an
     * absent package. The resulting Boolean is then turned into 1 or 0.
     */
    private fun isPackageInstalled(packageName: String) = try {
        // Flags 0 asks for no extra info, since the return value is discarded.
        App.instance.getPackageManager().getApplicationInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }.compareTo(false)
}
