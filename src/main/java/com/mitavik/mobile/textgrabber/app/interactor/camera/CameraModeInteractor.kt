/*
 * Reads and stores the camera mode choices and the force-offline flag through CameraPreferences.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences

import javax.inject.Inject

class CameraModeInteractor @Inject constructor(private val cameraPreferences: CameraPreferences) {
    fun getCameraStartMode(): Int {
        var mode = cameraPreferences.getLastCameraMode()
        // A stored -1 is replaced with mode 0 and written back, so later reads of the last mode
        // also return 0.
        if (mode == -1) mode = 0
        cameraPreferences.setLastCameraMode(mode)
        return mode
    }

    fun setLastCameraMode(@CameraMode cameraMode: Int) {
        cameraPreferences.setLastCameraMode(cameraMode)
    }

    fun getLastRealtimeCameraMode(): Int =
        cameraPreferences.getLastRealtimeCameraMode()

    fun setLastRealtimeCameraMode(@RealtimeCameraMode cameraMode: Int) {
        cameraPreferences.setLastRealtimeCameraMode(cameraMode)
    }

    fun isForceOfflineEnabled(): Boolean =
        cameraPreferences.isForceOfflineEnabled()

    fun setForceOfflineEnabled(isEnabled: Boolean) {
        cameraPreferences.setForceOfflineEnabled(isEnabled)
    }
}
