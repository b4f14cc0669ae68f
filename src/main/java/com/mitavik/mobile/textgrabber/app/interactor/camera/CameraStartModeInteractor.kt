/*
 * Resolves which camera start mode to use, picking one from the install state when none is stored,
 * and saves that choice.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.util.install.InstallInfo

import javax.inject.Inject

class CameraStartModeInteractor @Inject constructor(
        private val cameraPreferences: CameraPreferences,
        private val installInfo: InstallInfo
) {
    fun getCameraStartMode(): Long {
        var cameraMode = cameraPreferences.cameraMode
        if (cameraMode == -1L) { // No mode stored yet
            cameraMode = if (installInfo.isFirstInstall()) 1L else 0L
        }
        // Saved even when unchanged, so later calls read the stored mode instead of checking the
        // install state again.
        cameraPreferences.cameraMode = cameraMode
        return cameraMode
    }
}
