/*
 * Drives the first-run consent screen: a checkbox change enables or disables the continue button,
 * and the button press records the choices, marks the intro as shown and opens the camera screen.
 */
package com.mitavik.mobile.bcr.ui.presentation.gdpr

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.initializeAnalytics
import com.mitavik.mobile.textgrabber.app.data.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.router.Router
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import toothpick.Toothpick
import javax.inject.Inject

@InjectViewState
class GdprNewUserPresenter @Inject constructor(
    private val router: Router,
    private val gdprPreferences: GdprPreferences
) : MvpPresenter<GdprNewUserView>() {

    /**
     * The button follows the EULA and privacy policy checkbox directly, so it is enabled exactly
     * while that box is checked.
     */
    fun onEulaAndPrivacyPolicyCheckedChange(checked: Boolean) {
        viewState.setAgreeAndContinueButtonEnabled(checked)
    }

    /**
     * The analytics choice is stored before analytics starts, so the flag already matches when it
     * begins. The view is finished only after navigation is requested.
     */
    fun onAgreeAndContinueButtonClicked(analyticsChecked: Boolean, adsChecked: Boolean) {
        Toothpick.openScope("PREFERENCES_SCOPE").getInstance(Preference::class.java).setHasIntroShown()

        gdprPreferences.isAnalyticsChecked = analyticsChecked
        if (analyticsChecked) {
            initializeAnalytics(App.appContext)
        }

        gdprPreferences.setPrivacyPolicyAccepted()
        router.navigateToActivity("camera_screen")
        viewState.finishActivity()
    }
}
