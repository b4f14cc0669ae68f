/*
 * View-state proxy for AboutView; it has no commands to record.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.about

import com.arellomobile.mvp.viewstate.MvpViewState

class `AboutView$$State` : MvpViewState<AboutView>(), AboutView {
}
