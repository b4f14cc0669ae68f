/*
 * Wraps one replaceable RttOfflineStatusData so that every holder of the same instance sees each
 * update.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RttOfflineStatusData

data class RttSharedData(
        var rttOfflineStatusData: RttOfflineStatusData
)
