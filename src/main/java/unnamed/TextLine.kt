package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

data class TextLine private constructor(
    val text: String,
    val bounds: SafeRect,
    val characters: List<TextCharacter>
) {
    companion object {
        fun create(
            text: String = "",
            bounds: SafeRect = SafeRect(),
            characters: List<TextCharacter> = emptyList()
        ): TextLine {
            require(text.length == characters.size) { "Text length should be equals to characters size" }
            return TextLine(text, bounds, characters)
        }
    }
}
