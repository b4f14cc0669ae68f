/*
 * Supplies a dialog's header image resource, title and body text by type.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.content

interface TrialDialogContent {

    fun getHeaderID(dialogType: Int): Int

    fun getTitle(dialogType: Int): String

    fun getContentText(dialogType: Int): String
}
