/*
 * Stores a premium-check result on the presenter's model, where beginTranslation reads it for its
 * trial gate.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr

class PreviewOcrPresenterOnCheckPremiumClosure(
    private val presenter: PreviewOcrPresenter
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        presenter.previewOcrModel.premium = p1
    }
}
