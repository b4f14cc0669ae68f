/*
 * Declares the drawer view's commands and the MenuItem table that maps entries to menu resource
 * ids.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.left_drawer

import com.mitavik.mobile.textgrabber.app.R
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Each command type keeps only its latest call in the view state queue, so a reattached view
 * replays the last selection.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface LeftDrawerView : MvpView {

    fun showDebugMode()

    fun closeNavigationDrawer()

    fun selectLeftDrawerItem(id: Int)

    enum class MenuItem(val id: Int){
        NOTES(R.id.nav_notes),
        STORE(R.id.nav_premium),
        MORE(R.id.nav_more),
        SETTINGS(R.id.nav_settings),
        RATE_US(R.id.nav_rate_us),
        FAQ(R.id.nav_faq),
        DEBUG_MODE(R.id.nav_debug)
    }
}
