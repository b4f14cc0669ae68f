/*
 * Handles the consent notice. Reading opens the information page in a browser; continuing accepts
 * the policy with full consent and opens the camera screen.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.onesignal.OneSignal

import javax.inject.Inject

@InjectViewState
class GdprPresenter @Inject constructor(
    private val gdprPreferences: GdprPreferences,
    private val router: Router
) : MvpPresenter<GdprView>() {

    fun onReadClicked() {
        router.openWebBrowser("gdpr_information_screen")
    }

    /**
     * Unlike the new-user flow, consent here is always true, and neither analytics initialization
     * nor the intro flag is touched.
     */
    fun onContinueClicked() {
        gdprPreferences.setPrivacyPolicyAccepted()
        gdprPreferences.setAnalyticsChecked(true)
        gdprPreferences.setAdsChecked(true)
        OneSignal.provideUserConsent(true)
        router.navigateToActivity("camera_screen")
        viewState.finishActivity()
    }
}
