/*
 * Drives the trial dialog. onInit stores the dialog type and shows the header, title and text that
 * TrialDialogContent gives for it. Both click handlers dismiss the dialog, and the store click
 * first reports that type to analytics and then opens the store screen.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.content.TrialDialogContent
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject

@InjectViewState
class TrialDialogPresenter
@Inject constructor(
        private val router: Router,
        private val content: TrialDialogContent
) : MvpPresenter<TrialDialogView>() {
    // Defaults to 1, so a store click before onInit is reported as "Trial Start".
    private var trialDialogType = 1

    fun onInit(dialogType: Int) {
        trialDialogType = dialogType
        viewState.showDialog(content.getHeaderID(dialogType), content.getTitle(dialogType), content.getContentText(dialogType))
    }

    fun onClickStore() {
        reportTappedPremiumButton()
        viewState.dismissDialog()
        router.navigateToActivity("store_screen_activity")
    }

    private fun reportTappedPremiumButton() {
        // Only types 1 to 4 map to a placement. Any other type stored by onInit makes onClickStore
        // throw before the dialog is dismissed or navigation happens.
        val sourcePlacement = when (trialDialogType) {
            1 -> "Trial Start"
            2 -> "2 Trial Notes Left"
            3 -> "1 Trial Notes Left"
            4 -> "0 Trial Notes Left"
            else -> throw IllegalStateException("Unknown dialog type")
        }
        AnalyticsTracker.reportTappedPremiumButton(sourcePlacement)
    }

    fun onClickContinue() {
        viewState.dismissDialog()
    }
}
