/*
 * Builds the string-resource sets for confirmation dialogs. Each builder returns a new map keyed
 * by the four constants below: title, message, positive button and negative button. A dialog
 * therefore looks up its texts by key rather than through fixed fields. Every builder uses the
 * same cancel string for the negative button, so changing that resource changes all four dialogs.
 */
@file:JvmName("ConfirmDialogDataKt")

package com.mitavik.mobile.textgrabber.app.ui.presentation

import com.mitavik.mobile.textgrabber.app.R

/**
 * These keys are shared by every builder below, and a reader of the map must use the same strings.
 * Looking up any other key returns null from the map.
 */
const val CONFIRM_DIALOG_TITLE_ID = "confirm_dialog_title_id"
const val CONFIRM_DIALOG_MESSAGE_ID = "confirm_dialog_message_id"
const val CONFIRM_DIALOG_POSITIVE_ID = "confirm_dialog_positive_id"
const val CONFIRM_DIALOG_NEGATIVE_ID = "confirm_dialog_negative_id"

/**
 * Only the message entry depends on isOne: true selects confirm_dialog_remove_message and false
 * selects confirm_dialog_remove_messages. Title and buttons are the same either way.
 */
fun getRemoveNotesActionData(isOne: Boolean): Map<String, Int> {
    // A fresh HashMap is created on each call, so one caller's result is never shared with another
    // call.
    return hashMapOf<String, Int>()
            .apply {
                put(CONFIRM_DIALOG_TITLE_ID, R.string.confirm_dialog_remove_title)
                put(CONFIRM_DIALOG_MESSAGE_ID, when (isOne) {
                    true -> R.string.confirm_dialog_remove_message
                    false -> R.string.confirm_dialog_remove_messages
                })
                put(CONFIRM_DIALOG_POSITIVE_ID, R.string.confirm_dialog_remove_positive)
                put(CONFIRM_DIALOG_NEGATIVE_ID, R.string.action_button_cancel)
            }
}

fun getMergeNotesActionData(): Map<String, Int> {
    return hashMapOf<String, Int>()
            .apply {
                put(CONFIRM_DIALOG_TITLE_ID, R.string.confirm_dialog_merge_title)
                put(CONFIRM_DIALOG_MESSAGE_ID, R.string.confirm_dialog_merge_message)
                put(CONFIRM_DIALOG_POSITIVE_ID, R.string.confirm_dialog_merge_positive)
                put(CONFIRM_DIALOG_NEGATIVE_ID, R.string.action_button_cancel)
            }
}

fun getRecognizeRetake(): Map<String, Int> {
    return hashMapOf<String, Int>()
            .apply {
                put(CONFIRM_DIALOG_TITLE_ID, R.string.confirm_dialog_recognize_retake_title)
                put(CONFIRM_DIALOG_MESSAGE_ID, R.string.confirm_dialog_recognize_retake_message)
                put(CONFIRM_DIALOG_POSITIVE_ID, R.string.confirm_dialog_recognize_retake_positive)
                put(CONFIRM_DIALOG_NEGATIVE_ID, R.string.action_button_cancel)
            }
}

/**
 * This dialog takes its title, message and positive texts from dialog_no_text_found resources, not
 * confirm_dialog ones, but still uses the shared cancel button.
 */
fun getNoTextFoundDialogData(): Map<String, Int> {
    return hashMapOf<String, Int>()
            .apply {
                put(CONFIRM_DIALOG_TITLE_ID, R.string.dialog_no_text_found_title)
                put(CONFIRM_DIALOG_MESSAGE_ID, R.string.dialog_no_text_found_message)
                put(CONFIRM_DIALOG_POSITIVE_ID, R.string.dialog_no_text_found_positive_button)
                put(CONFIRM_DIALOG_NEGATIVE_ID, R.string.action_button_cancel)
            }
}
