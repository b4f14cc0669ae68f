/*
 * Gives Moxy a new CameraView$$State on each call. That proxy serves as CameraPresenter's view
 * state between the presenter and CameraView.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.camera.presenter

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.`CameraView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CameraPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CameraView$$State`()
    }
}
