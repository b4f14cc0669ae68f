/*
 * Pairs a ConfirmDialogType code with one optional flag, defaulting false.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation

data class ConfirmDialogData(
        @ConfirmDialogType.ConfirmDialogType val dialog_type: Long,
        val additionalData: Boolean = false
)
