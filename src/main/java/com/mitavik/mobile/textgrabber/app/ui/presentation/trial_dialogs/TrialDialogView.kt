/*
 * Declares the two calls the trial presenter makes on its dialog view. OneExecutionStateStrategy
 * makes each call run once on a view rather than replay on every reattach.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface TrialDialogView : MvpView {
    fun showDialog(headerID: Int, title: String, content: String)

    fun dismissDialog()
}
