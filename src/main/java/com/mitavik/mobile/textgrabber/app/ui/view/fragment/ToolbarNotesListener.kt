/*
 * Declares callbacks for switching between default and edit mode, reporting how many items are
 * checked, and showing or hiding toolbar controls.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

interface ToolbarNotesListener {

    fun onChangeToEditMode()
    fun onChangeToDefaultMode()
    fun isAllowEditMode(): Boolean
    fun setChecked(isChecked: Boolean, count: Int)
    fun onShowEditIcon(isShowEdit: Boolean)
    fun setAllChecked(isChecked: Boolean)
    fun showToolbar(isVisible: Boolean)
    fun setLockRemoveNote(editMode: Boolean)
}
