/*
 * Persists camera settings in a private preferences file under four keys, each read with the same
 * type it is written with. apply() updates memory at once and disk later, so reads right after
 * writes see the new values.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.camera

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class CameraPreferencesImpl @Inject constructor(
    private val context: Context
) : CameraPreferences {

    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(CAMERA_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    override fun setCameraFacing(cameraFacing: Int) {
        preferences.edit().putInt(CAMERA_REALTIME_MODE, cameraFacing).apply()
    }

    override fun setGridEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(FORCE_OFFLINE, enabled).apply()
    }

    override fun resetCameraSettings() {
        // Writes true rather than removing the key, so later reads of it get true instead of the
        // false default.
        preferences.edit().putBoolean(RTT_HINT_SHOWN, true).apply()
    }

    override fun isGridEnabled(): Boolean {
        return preferences.getBoolean(RTT_HINT_SHOWN, false)
    }

    override fun getCameraFacing(): Int {
        // CAMERA_MODE holds a Long, so it is read with getLong and narrowed to Int; when unset it
        // yields -1.
        return preferences.getLong(CAMERA_MODE, -1).toInt()
    }

    override fun isShutterSoundEnabled(): Boolean {
        return preferences.getBoolean(FORCE_OFFLINE, false)
    }

    override fun setFlashMode(flashMode: Int) {
        // Kept as a Long to match the getLong read in getCameraFacing; switching to putInt would
        // make that read throw ClassCastException.
        preferences.edit().putLong(CAMERA_MODE, flashMode.toLong()).apply()
    }

    override fun getFlashMode(): Int {
        return preferences.getInt(CAMERA_REALTIME_MODE, 1)
    }

    companion object {
        private const val CAMERA_PREFERENCES_FILE = "CAMERA_PREFERENCES_FILE"

        private const val CAMERA_MODE = "CAMERA_MODE"
        private const val RTT_HINT_SHOWN = "RTT_HINT_SHOWN"
        private const val FORCE_OFFLINE = "FORCE_OFFLINE"
        private const val CAMERA_REALTIME_MODE = "CAMERA_REALTIME_MODE"
    }
}
