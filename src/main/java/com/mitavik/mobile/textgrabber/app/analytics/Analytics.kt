/*
 * Starts crash reporting and attribution tracking at launch and gives access to one shared
 * analytics object. That object is fetched once from the Toothpick "ROOT_SCOPE" and exposed
 * through three interface casts. initializeAnalytics reads GDPR consent first, then sets up
 * Crashlytics, then AppsFlyer, and last reports the app-start event.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import android.content.Context
import com.mitavik.mobile.textgrabber.app.analytics.google.AppsFlyerInstallConversionDataListener
import com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalytics
import com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalyticsSender
import com.mitavik.mobile.textgrabber.app.analytics.google.GoogleClientIdHolder
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.util.isTestBuild
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric
import toothpick.Toothpick

private const val TAG = "Analytics"

/**
 * The scope is opened on first access only, and later reads reuse the same instance. If the bound
 * object lacks one of the interfaces below, the matching cast throws ClassCastException.
 */
private val googleAnalyticsSender: GoogleAnalytics by lazy {
    Toothpick.openScope("ROOT_SCOPE").getInstance(GoogleAnalytics::class.java)
}

fun getGoogleAnalyticsSender(): GoogleAnalyticsSender = googleAnalyticsSender as GoogleAnalyticsSender

val googleClientIdHolder: GoogleClientIdHolder
    get() = googleAnalyticsSender as GoogleClientIdHolder

/**
 * The type is inferred from the cast, and the cast is repeated on every read.
 */
val appsFlyerInstallConversionDataListener
    get() = googleAnalyticsSender as AppsFlyerInstallConversionDataListener

fun initializeAnalytics(context: Context) {

    val isAnalyticsEnabled = Toothpick.openScope("ROOT_SCOPE").getInstance(GdprPreferences::class.java).isAnalyticsChecked
    initializeCrashlytics(context, isAnalyticsEnabled)

    initializeAppsFlyer(context)

    reportStartApplicationEvent()
}

private fun initializeCrashlytics(context: Context, isAnalyticsEnabled: Boolean) {
    // Reporting is off on test builds or without consent. For example, consent given on a test
    // build still leaves it disabled. Consent is read once, so changing it later does not affect
    // the running session.
    val core = CrashlyticsCore.Builder()
        .disabled(isTestBuild() || !isAnalyticsEnabled)
        .build()
    Fabric.with(context, Crashlytics.Builder().core(core).build())
}

private fun reportStartApplicationEvent() {
    Toothpick.openScope("ROOT_SCOPE").getInstance(StartApplicationEvent::class.java).report()
}
