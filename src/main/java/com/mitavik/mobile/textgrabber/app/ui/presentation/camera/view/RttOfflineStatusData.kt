/*
 * Groups three offline flags; all are var, so every holder sees in-place changes.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view

data class RttOfflineStatusData(
        var isOfflineRttEnabled: Boolean,
        var isOfflineRttButtonVisible: Boolean,
        var isOfflineRttButtonSelected: Boolean)
