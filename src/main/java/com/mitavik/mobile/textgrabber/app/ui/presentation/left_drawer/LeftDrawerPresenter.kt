/*
 * Drives the navigation drawer. It turns taps on drawer items into router calls and maps screen
 * keys back to highlighted items. It also shows the debug entry in test builds. All view calls go
 * through viewState, so commands sent while no view is attached are not lost.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer.LeftDrawerView.MenuItem
import com.mitavik.mobile.textgrabber.app.util.isTestBuild
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject

@InjectViewState
class LeftDrawerPresenter @Inject constructor(
    private val router: Router
) : MvpPresenter<LeftDrawerView>() {

    private val TAG = "LeftDrawerPresenter"
    private var currentSelectedItem: MenuItem? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs once per presenter, and the view state keeps the command for views that attach
        // later.
        if (isTestBuild()) viewState.showDebugMode()
    }

    fun onNavDrawerItemClick(id: Int) {
        // Selection and closing happen before navigation on every click, including the dialog and
        // FAQ items.
        viewState.selectLeftDrawerItem(id)
        // This throws NoSuchElementException if no MenuItem has this id, so every drawer entry
        // needs a MenuItem.
        val item = MenuItem.values().first { it.id == id }
        viewState.closeNavigationDrawer()
        if (item == currentSelectedItem) return
        if (item in listOf(MenuItem.NOTES, MenuItem.STORE, MenuItem.MORE, MenuItem.SETTINGS)) currentSelectedItem = item
        when (item) {
            MenuItem.NOTES -> router.newRootScreen("notes_screen")
            MenuItem.STORE -> {
                AnalyticsTracker.reportTappedPremiumButton("Sandwich")
                router.openNavigationScreen("store_screen_fragment")
            }
            MenuItem.MORE -> router.openNavigationScreen("more_screen")
            MenuItem.SETTINGS -> router.openNavigationScreen("settings_screen")
            MenuItem.RATE_US -> router.showDialog("rate_dialog_screen", "Sandwich")
            MenuItem.FAQ -> {
                AnalyticsTracker.reportTappedFAQ()
                router.openFAQ()
            }
            MenuItem.DEBUG_MODE -> router.showDialog("debug_dialog_screen", null)
        }
    }

    /**
     * Highlights the drawer item for a screen key. For example, "more_screen" selects
     * R.id.nav_more. Unmapped keys such as "store_screen_fragment" give -1 and leave the current
     * selection unchanged.
     */
    fun updateSelectedItem(screen: String) {
        val id: Int = when (screen) {
            "notes_screen" -> R.id.nav_notes
            "more_screen" -> R.id.nav_more
            "rate_dialog_screen" -> R.id.nav_rate_us
            "settings_screen" -> R.id.nav_settings
            else -> -1
        }
        if (screen != "rate_dialog_screen") currentSelectedItem = MenuItem.values().firstOrNull { it.id == id }
        if (id != -1) viewState.selectLeftDrawerItem(id)
    }
}
