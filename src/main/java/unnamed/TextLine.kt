package unnamed

import android.graphics.Rect

data class TextLine private constructor(
    val text: String,
    val bounds: Rect,
    val characters: List<TextCharacter>
) {
    companion object {
        fun create(
            text: String = "",
            bounds: Rect = Rect(),
            characters: List<TextCharacter> = emptyList()
        ): TextLine {
            require(text.length == characters.size) { "Text length should be equals to characters size" }
            return TextLine(text, bounds, characters)
        }
    }
}
