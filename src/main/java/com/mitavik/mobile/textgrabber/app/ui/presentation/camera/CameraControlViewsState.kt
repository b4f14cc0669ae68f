/*
 * Sealed base for every camera control-view state the view renders.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera

sealed class CameraControlViewsState
