/*
 * Logs a failed premium check's message under the presenter's tag, leaving the model's premium
 * flag unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr

import com.mitavik.mobile.utils.Logger

class PreviewOcrPresenterOnCheckPremiumClosure2(
    presenter: PreviewOcrPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger.error("PreviewOcrPresenter", p1.message.toString())
    }
}
