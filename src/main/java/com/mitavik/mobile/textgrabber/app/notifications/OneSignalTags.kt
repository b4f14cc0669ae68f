/*
 * Declares collectTags, which builds a JSONObject of tags.
 */
package com.mitavik.mobile.textgrabber.app.notifications

import org.json.JSONObject

interface OneSignalTags {
    fun collectTags(): JSONObject
}
