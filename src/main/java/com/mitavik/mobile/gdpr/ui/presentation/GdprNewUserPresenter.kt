/*
 * Moxy presenter for GdprNewUserView that holds the GDPR preferences and a GdprConfigurator; its
 * viewState forwards commands to attached views.
 */
package com.mitavik.mobile.gdpr.ui.presentation

import com.mitavik.mobile.gdpr.GdprConfigurator
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GdprNewUserPresenter constructor(
        val gdprPreferences: GdprPreferences,
        val configurator:GdprConfigurator
) : MvpPresenter<GdprNewUserView>()
