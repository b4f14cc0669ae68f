package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

data class TextCharacter(
    val bounds: SafeRect = SafeRect(),
    val isUncertain: Boolean = false
)
