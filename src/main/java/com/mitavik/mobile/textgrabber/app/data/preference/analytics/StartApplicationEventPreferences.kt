/*
 * Declares a one-time flag recording that installation was reported.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.analytics

interface StartApplicationEventPreferences {
    fun isInstallationReported(): Boolean

    fun setInstallationReported()
}
