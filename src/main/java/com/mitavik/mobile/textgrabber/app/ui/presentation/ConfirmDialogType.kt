/*
 * Numeric codes for the kinds of confirmation dialog, plus a source-only annotation that marks
 * Long values expected to hold one of them.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation

import kotlin.annotation.AnnotationRetention

object ConfirmDialogType {
    const val REMOVE_NOTES_CONFIRM = 1L
    const val MERGE_NOTES_CONFIRM = 2L
    const val RECOGNIZE_LANGUAGES_CONFIRM = 3L
    const val RECOGNIZE_RETAKE = 4L
    const val NO_TEXT_FOUND = 5L

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ConfirmDialogType
}
