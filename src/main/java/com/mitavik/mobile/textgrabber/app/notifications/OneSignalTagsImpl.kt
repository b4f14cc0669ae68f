/*
 * Builds a new JSONObject of notification tags on each call. It holds a test-build flag, the
 * client ID from googleClientIdHolder, and one flag per package ID that tells whether that app is
 * installed. Flags are stored as the integers 1 or 0, not booleans, and each package ID is also
 * the key of its own tag.
 */
package com.mitavik.mobile.textgrabber.app.notifications

import com.mitavik.mobile.textgrabber.app.analytics.googleClientIdHolder
import com.mitavik.mobile.textgrabber.app.util.isInstalledApp
import com.mitavik.mobile.textgrabber.app.util.isTestBuild

import org.json.JSONObject

class OneSignalTagsImpl : OneSignalTags {

    override fun collectTags(): JSONObject {
        val tags = JSONObject()
        tags.put(IS_TEST_VERSION_KEY, isTestVersion())
        // If googleClientId is null, org.json's put removes the mapping, so the DeviceID key is
        // left out of the result.
        tags.put(DEVICE_ID_KEY, googleClientIdHolder.googleClientId)
        tags.put(FR_BUNDLE_ID_KEY, isAvailable(FR_BUNDLE_ID_KEY))
        tags.put(FS_FREE_BUNDLE_ID_KEY, isAvailable(FS_FREE_BUNDLE_ID_KEY))
        tags.put(FS_PRO_BUNDLE_ID_KEY, isAvailable(FS_PRO_BUNDLE_ID_KEY))
        tags.put(BCR_FREE_BUNDLE_ID_KEY, isAvailable(BCR_FREE_BUNDLE_ID_KEY))
        tags.put(BCR_PRO_BUNDLE_ID_KEY, isAvailable(BCR_PRO_BUNDLE_ID_KEY))

        return tags
    }

    /**
     * Maps isInstalledApp for the given package ID to 1 when installed and 0 otherwise.
     */
    private fun isAvailable(appID: String): Int =
            if (isInstalledApp(appID)) 1 else 0

    private fun isTestVersion(): Int =
            if (isTestBuild()) 1 else 0

    companion object {
        private const val TAG = "OneSignalTagsImpl"

        private const val DEVICE_ID_KEY = "DeviceID"
        private const val IS_TEST_VERSION_KEY = "IsTestVersion"
        private const val FR_BUNDLE_ID_KEY = "com.mitavik.mobile.finereader"
        private const val FS_FREE_BUNDLE_ID_KEY = "com.mitavik.mobile.finescanner.free"
        private const val FS_PRO_BUNDLE_ID_KEY = "com.mitavik.mobile.finescanner"
        private const val BCR_FREE_BUNDLE_ID_KEY = "com.mitavik.mobile.bcr.lite"
        private const val BCR_PRO_BUNDLE_ID_KEY = "com.mitavik.mobile.bcr"
    }
}
