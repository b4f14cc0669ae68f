/*
 * Produces a short camera2 hardware-level label for analytics. The public method gets the
 * CameraManager, scans its camera ids, takes the first back-facing camera with the
 * backward-compatible capability, and names that camera's supported hardware level.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class AnalyticsCamera2 @Inject constructor(private val context: Context) {

    /**
     * Returns "UNKNOWN" both when no CameraManager is available and when no camera qualifies.
     */
    fun getCameraHardwareLevel(): String {
        return getCameraManager()?.cameraHardwareLevel ?: "UNKNOWN"
    }

    // A back-facing camera that supports the backward compatible capability
    private val CameraCharacteristics.isReadyToUse: Boolean
        get() {
            // A camera that reports no capabilities or no lens facing counts as not ready instead
            // of failing.
            val supportedCapabilities = get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) ?: return false
            val lensFacing = get(CameraCharacteristics.LENS_FACING) ?: return false
            return supportedCapabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
                    && lensFacing == CameraCharacteristics.LENS_FACING_BACK
        }

    private val CameraManager.cameraHardwareLevel: String
        get() {
            // Every qualifying camera is labelled before firstOrNull takes the earliest in
            // cameraIdList order; with ids 0 front, 1 back and 2 back, the label comes from camera
            // 1.
            return cameraIdList.mapNotNull {
                val characteristics = getCameraCharacteristics(it)
                if (characteristics.isReadyToUse) characteristics.cameraHardwareLevel
                else null
            }.firstOrNull()
                    ?: "UNKNOWN"
        }


    /**
     * Maps the integer level constant to a fixed name; a missing value or any level not listed
     * gives "UNKNOWN", so despite the nullable type it never returns null.
     */
    private val CameraCharacteristics.cameraHardwareLevel: String?
        get() = when (get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "LEVEL_3"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "FULL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> "EXTERNAL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "LIMITED"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "LEGACY"
            else -> "UNKNOWN"
        }

    /**
     * ContextCompat returns null when the service cannot be found, which getCameraHardwareLevel
     * turns into "UNKNOWN".
     */
    private fun getCameraManager() = ContextCompat.getSystemService(context, CameraManager::class.java)
}
