/*
 * Lists the UI operations the notes presenter can request. The interface-level annotation gives
 * each method AddToEndSingleStrategy unless a method annotation overrides it, and NotesView$$State
 * builds its commands with these strategies.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity

import android.view.Menu
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface NotesView : MvpView {
    fun selectNavigationMenu(itemId: Int)
    fun showMenu(toolbarProvider: NotesToolbarProvider)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToolbar(isVisible: Boolean, toolbarProvider: NotesToolbarProvider)
    fun createMenu(currentToolbarMenu: Int, menu: Menu?)
    fun initToolbar(toolbarProvider: NotesToolbarProvider)
    /**
     * Both check-state calls use SingleStateStrategy, so queuing either one clears all earlier
     * queued commands.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun changeCheckedIcon(count: Int)
    @StateStrategyType(SingleStateStrategy::class)
    fun changeAllChecked(isChecked: Boolean)
}
