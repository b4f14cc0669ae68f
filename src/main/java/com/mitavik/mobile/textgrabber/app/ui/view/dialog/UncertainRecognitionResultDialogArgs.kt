/*
 * Pairs the recognition result with the preview text quoted by the uncertain-result dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

data class UncertainRecognitionResultDialogArgs(
        val result: RecognitionResult,
        val previewText: String)
