/*
 * Moxy presenter behind GdprDialog; type stays -1 until GdprDialog.onViewCreated replaces it with
 * the dialog's "type_key" argument.
 */
package com.mitavik.mobile.gdpr.ui.presentation.dialogs

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GdprDialogPresenter(
        val gdprPreferences: GdprPreferences
) : MvpPresenter<GdprDialogView>() {
    var type: Int = -1
}
