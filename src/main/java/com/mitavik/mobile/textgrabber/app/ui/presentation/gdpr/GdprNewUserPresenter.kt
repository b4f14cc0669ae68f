/*
 * Drives the first-run consent screen. The agree button follows the EULA checkbox, and agreeing
 * stores the analytics and ads choices and records consent. It then opens the camera screen and
 * closes this one.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.initializeAnalytics
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.router.Router
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.onesignal.OneSignal

import javax.inject.Inject

import toothpick.Toothpick

@InjectViewState
class GdprNewUserPresenter @Inject constructor(
    private val router: Router,
    private val gdprPreferences: GdprPreferences
) : MvpPresenter<GdprNewUserView>() {

    fun onEulaAndPrivacyPolicyCheckedChange(checked: Boolean) {
        viewState.setAgreeAndContinueButtonEnabled(checked)
    }

    fun onAgreeAndContinueButtonClicked(analyticsChecked: Boolean, adsChecked: Boolean) {
        // The intro flag is set on a Preference taken from the scope named ROOT_SCOPE, not from
        // this presenter's injected dependencies.
        val rootScope = Toothpick.openScope("ROOT_SCOPE")
        rootScope.getInstance(Preference::class.java).setHasIntroShown()
        OneSignal.provideUserConsent(analyticsChecked)
        gdprPreferences.setAnalyticsChecked(analyticsChecked)
        gdprPreferences.setAdsChecked(adsChecked)
        // Analytics start only when the user opted in; with analyticsChecked false, nothing is
        // initialized here.
        if (analyticsChecked) {
            initializeAnalytics(App.appContext)
        }
        gdprPreferences.setPrivacyPolicyAccepted()
        router.navigateToActivity("camera_screen")
        viewState.finishActivity()
    }
}
