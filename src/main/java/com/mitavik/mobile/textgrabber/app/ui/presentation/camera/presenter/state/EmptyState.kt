/*
 * A camera state that adds no handlers beyond BaseCameraState; it is named "empty" and is not
 * static.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter.state

class EmptyState(
    dependencies: StateCommonDependencies
) : BaseCameraState(dependencies) {
    override val stateName = "empty"
    override val isStaticState = false
}
