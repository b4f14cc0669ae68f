/*
 * Handles a consent screen with two actions: one opens the GDPR information in a browser, and the
 * other accepts the policy with analytics switched on and opens the camera screen.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.data.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject

@InjectViewState
class GdprPresenter @Inject constructor(
    private val gdprPreferences: GdprPreferences,
    private val router: Router
) : MvpPresenter<GdprView>() {

    fun onReadClicked() {
        router.openWebBrowser("gdpr_information_screen")
    }

    fun onContinueClicked() {
        // On this path analytics is switched on without any checkbox.
        gdprPreferences.setPrivacyPolicyAccepted()
        gdprPreferences.isAnalyticsChecked = true
        router.navigateToActivity("camera_screen")
        viewState.finishActivity()
    }
}
