/*
 * Declares a single sendTags operation with no arguments and no result.
 */
package com.mitavik.mobile.textgrabber.app.notifications

interface OneSignalTagsSender {
    fun sendTags()
}
