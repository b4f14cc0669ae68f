/*
 * Drives the AppsFlyer SDK. The first enable initializes and starts the SDK. Events are logged
 * only while tracking is enabled. Install conversion data is relayed to a listener that is set
 * separately. Tracking can be turned off and on again without repeating setup, because initialized
 * stays true.
 */
package com.mitavik.mobile.analytics.appsflyer.interactor

import android.app.Application
import com.mitavik.mobile.analytics.appsflyer.data.AfEventData
import com.mitavik.mobile.analytics.appsflyer.data.AppsFlyerTracker
import com.mitavik.mobile.analytics.appsflyer.data.InstallConversionAdapter
import com.mitavik.mobile.utils.Logger
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

class AppsFlyerInteractorImpl @Inject constructor(private val tracker: AppsFlyerTracker) : AppsFlyerInteractor {

    private var enabled: Boolean = false
    /**
     * Once set, this flag is never cleared, so this instance sets up the SDK at most once; the
     * module binds the interactor as a singleton.
     */
    private var initialized: Boolean = false
    private lateinit var conversionDataListener: AppsFlyerInteractor.ConversionDataListener

    override fun setTrackingEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled && !initialized) {
            initialized = true
            val installListener = object : AppsFlyerTracker.InstallConversionListener {
                override fun onInstallConversionData(conversionData: Map<String, Any>?) {
                    // The listener may be set after conversion data arrives, or never; data that
                    // arrives before it is set is dropped instead of throwing on the lateinit
                    // field.
                    if (this@AppsFlyerInteractorImpl::conversionDataListener.isInitialized) {
                        conversionDataListener.onConversionDataReceived(conversionData)
                    }
                }
            }

            // Debug logging follows the configurator's isEnabled value, not the enabled argument.
            AppsFlyerLib.getInstance().setDebugLog(tracker.configurator.isEnabled)
            val conversionListener = InstallConversionAdapter(installListener)
            // The SDK is initialized with the conversion adapter before start, and the same
            // adapter is then registered as the conversion listener.
            AppsFlyerLib.getInstance().init(tracker.configurator.sdkKey, conversionListener, tracker.context)
            AppsFlyerLib.getInstance().start(tracker.context.applicationContext as Application, tracker.configurator.sdkKey)
            AppsFlyerLib.getInstance().registerConversionListener(tracker.context, conversionListener)
        }
    }

    override fun trackEvent(eventData: AfEventData) {
        // While tracking is disabled, events are discarded, not queued.
        if (enabled) {
            Logger.log("AppsFlyer", "eventName=${eventData.name}\neventValues=${eventData.values}")
            AppsFlyerLib.getInstance().logEvent(tracker.context, eventData.name, eventData.values)
        }
    }

    override fun setConversionDataListener(listener: AppsFlyerInteractor.ConversionDataListener) {
        this.conversionDataListener = listener
    }
}
