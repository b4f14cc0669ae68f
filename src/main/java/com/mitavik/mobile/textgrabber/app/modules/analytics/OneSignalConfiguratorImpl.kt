/*
 * Provides push-notification settings: the integration always reports itself as disabled, and the
 * application identifier is read from the injected third-party keys on each access.
 */
package com.mitavik.mobile.textgrabber.app.modules.analytics

import com.mitavik.mobile.analytics.onesignal.OneSignalConfigurator
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import javax.inject.Inject

class OneSignalConfiguratorImpl @Inject constructor(
    private val configurablePreferences: ConfigurablePreferences,
    private val thirdPartyApiKeys: ThirdPartyApiKeys
) : OneSignalConfigurator {

    /**
     * Hard-coded, so the injected configurable preferences play no part in it.
     */
    override val isEnabled: Boolean
        get() = false

    override val appId: String
        get() = thirdPartyApiKeys.oneSignalAppId
}
