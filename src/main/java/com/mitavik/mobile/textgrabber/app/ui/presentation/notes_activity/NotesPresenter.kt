/*
 * Drives the notes screen's toolbar and navigation. On first attach it opens the notes screen
 * through the Router, and it forwards toolbar clicks to a NotesToolbarProvider, which holds the
 * edit mode and the all-selected flag. UI changes go only through viewState, so they can be
 * replayed to a view that attaches later.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_activity

import android.support.v7.widget.Toolbar
import android.view.Menu
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject

@InjectViewState
class NotesPresenter @Inject constructor(
        private val router: Router) : MvpPresenter<NotesView>() {

    companion object {
        private const val TAG = "NotesPresenter"
    }

    /**
     * Set only by bindToolbarProvider. Every method below except onFirstViewAttach reads it, so
     * calling one before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarProvider: NotesToolbarProvider

    /**
     * The library calls this once per presenter, not on each reattach, so the root screen is
     * replaced and the drawer item marked only once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.newRootScreen("notes_screen")
        viewState.selectNavigationMenu(R.id.nav_notes)
    }

    fun bindToolbarProvider(toolbarProvider: NotesToolbarProvider) {
        this.toolbarProvider = toolbarProvider
    }

    fun onClickEdit() {
        // changeMode is called only when not already in edit mode, so a second click while editing
        // leaves the mode alone.
        if (!toolbarProvider.isEditMode())
            toolbarProvider.changeMode()
    }

    fun onClickDelete() {
        toolbarProvider.toolbarCallback.onRemove()
    }

    /**
     * When isSubject is true, the all-selected flag flips and the fragment callback is told.
     * Either way, a set flag is reported to analytics and the flag is pushed to the view. Example:
     * flag false, isSubject true gives flag true, onAllChecked(true), reportMarkAll() and
     * changeAllChecked(true).
     */
    fun onClickCheck(isSubject: Boolean) {
        if (isSubject) {
            toolbarProvider.isSelectedNotes = !toolbarProvider.isSelectedNotes
            toolbarProvider.toolbarCallback.onAllChecked(toolbarProvider.isSelectedNotes)
        }
        if (toolbarProvider.isSelectedNotes)
            AnalyticsTracker.reportMarkAll()
        setAllChecked(toolbarProvider.isSelectedNotes)
    }

    fun onClickMerge() {
        AnalyticsTracker.reportMergeButton()
        toolbarProvider.toolbarCallback.onMerge()
    }

    fun updateToolbar(screen: String, toolbarView: Toolbar) {
        toolbarProvider.updateToolbar(screen, toolbarView)
        viewState.showMenu(toolbarProvider)
    }

    fun onNavDrawerItemClick() {
        toolbarProvider.setDefault()
    }

    /**
     * Leaves edit mode and resets the checked count to 0 through setItemsChecked's default
     * argument. Outside edit mode, nothing happens.
     */
    fun changeToDefaultMode() {
        if (toolbarProvider.isEditMode()) {
            toolbarProvider.changeMode()
            setItemsChecked()
        }
    }

    fun onCreateOptionsMenu(menu: Menu?) {
        viewState.createMenu(toolbarProvider.currentToolbarMenu, menu)
    }

    fun restoreToolbarState(isEdit: Boolean) {
        toolbarProvider.restoreState(isEdit)
    }

    fun setItemsChecked(count: Int = 0) {
        viewState.changeCheckedIcon(count)
    }

    fun setAllChecked(isChecked: Boolean) {
        toolbarProvider.isSelectedNotes = isChecked
        viewState.changeAllChecked(isChecked)
    }

    fun bindFragmentListener(fragment: NotesToolbarProvider.ToolbarCallback) {
        toolbarProvider.bindListener(fragment)
    }

    fun showToolbar(isVisible: Boolean) {
        viewState.showToolbar(isVisible, toolbarProvider)
    }
}
