package com.mitavik.mobile.textgrabber.app.ui.manager.preview

/**
 * An utility interface for showing pulsating hint for OCR languages.
 */
interface PreviewLanguageHintShower {

    fun show()

    fun forceHide()
}
