/*
 * Switches the notes list toolbar between a normal mode and an edit mode, and places the app bar
 * and the content container around the status bar. setup must run first, because it stores the
 * toolbar that every later call uses. The mode has no flag of its own: it is read from which menu
 * resource currentToolbarMenu holds, so menu inflation and isEditMode share one field. changeMode
 * flips the mode, asks the activity to rebuild its options menu, then reports the new mode to the
 * callback given to bindListener.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager.notes

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.manager.ToolbarProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import android.app.Activity
import com.mitavik.mobile.textgrabber.app.util.getActionBarHeight
import com.mitavik.mobile.textgrabber.app.util.getStatusBarHeight
import com.mitavik.mobile.textgrabber.app.util.hasLolipop

private const val NOTES_MENU = R.menu.notes_list_menu
private const val EDIT_NOTES_MENU = R.menu.notes_list_edit_menu

class NotesToolbarProvider (context: Context, screen: String) : ToolbarProvider(context, screen){

    /**
     * Holds the menu resource for the host to inflate, and is the only record of the mode, since
     * isEditMode compares it with EDIT_NOTES_MENU.
     */
    var currentToolbarMenu = NOTES_MENU
    /**
     * Must be set through bindListener before changeMode runs, or reading this lateinit property
     * throws.
     */
    lateinit var toolbarCallback: ToolbarCallback
    private lateinit var toolbarView: Toolbar
    var isSelectedNotes: Boolean = false

    fun setup(toolbar: Toolbar, appBar: AppBarLayout, containerLayout: ViewGroup) {
        toolbarView = toolbar
        defaultSetup(toolbar)
        showToolbar(true, appBar, containerLayout)
    }

    fun showToolbar(isShow: Boolean, appBar: AppBarLayout, containerLayout: ViewGroup) {
        // The toolbar is hidden whenever the inherited hasStatusBar is true, whatever isShow says.
        toolbarView.setVisible(!hasStatusBar)
        // A shown bar leaves an action-bar-height gap above the container, and a hidden one leaves
        // only the status bar height.
        val targetBarHeight = if (isShow) context.getActionBarHeight() else context.getStatusBarHeight()

        if (hasLolipop()) {
            // On Lollipop and later, top padding of the status bar height pushes the app bar
            // content below the status bar.
            appBar.setPadding(0, context.getStatusBarHeight(), 0, 0)
            if (hasStatusBar) {
                appBar.setBackgroundColor(context.resources.getColor(R.color.teal))
                appBar.elevation = 0f
            } else {
                appBar.elevation = context.resources.getDimension(R.dimen.toolbar_elevation)

            }
        }
        // With hasStatusBar the app bar stays visible even when isShow is false.
        appBar.setVisible(isShow || hasStatusBar)

        // The container's parent must be a CoordinatorLayout or a ConstraintLayout; any other
        // layout params fail the second cast.
        val params =
                if (containerLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                    (containerLayout.layoutParams as CoordinatorLayout.LayoutParams)
                } else {
                    (containerLayout.layoutParams as ConstraintLayout.LayoutParams)
                }

        // For example, with hasStatusBar false and isShow false the top margin is the status bar
        // height; assigning the params back at the next line applies the change.
        params.topMargin = if (hasStatusBar) 0 else targetBarHeight
        containerLayout.layoutParams = params
    }

    /**
     * The context must be an Activity for the cast below. The callback receives the mode after the
     * switch.
     */
    fun changeMode() {
        if (!isEditMode()) showEditMode() else showDefault()
        (context as Activity).invalidateOptionsMenu()
        toolbarCallback.onStateChanged(isEditMode())
    }

    private fun showDefault() {
        currentToolbarMenu = NOTES_MENU
        defaultSetup(toolbarView)
    }

    private fun showEditMode() {
        currentToolbarMenu = EDIT_NOTES_MENU

        toolbarView.navigationIcon = null
        toolbarView.title = context.resources.getString(R.string.notes_list_toolbar_edit_title)

        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back)
        // The back arrow in edit mode leaves it through changeMode, so the menu refresh and the
        // callback also run.
        toolbarView.setNavigationOnClickListener {
            doneAction()
        }
    }

    private fun doneAction() {
        changeMode()
    }

    fun isEditMode() : Boolean {
        return currentToolbarMenu == EDIT_NOTES_MENU
    }

    fun bindListener(toolbarCallback: ToolbarCallback) {
        this.toolbarCallback = toolbarCallback;
    }

    fun changeTitle(title: String) {
        defaultSetup(toolbarView, title)
    }

    /**
     * Resets only the field; the toolbar views and options menu stay as they are until the caller
     * refreshes them.
     */
    fun setDefault() {
        currentToolbarMenu = NOTES_MENU
    }

    /**
     * Only edit mode is restored; with false nothing changes and no callback fires.
     */
    fun restoreState(isEditMode: Boolean) {
        if (isEditMode) {
            showEditMode()
            (context as Activity).invalidateOptionsMenu()
        }
    }

    interface ToolbarCallback {

        fun onStateChanged(isEditMode: Boolean)

        fun onAllChecked(isSelect: Boolean)

        fun onRemove()

        fun onMerge()

    }

}
