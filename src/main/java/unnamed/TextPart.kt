/*
 * A piece of formatted text with its uncertainty indicators, one per character ('*' certain,
 * '?' uncertain), and whether it starts a paragraph.
 */
package unnamed

data class TextPart private constructor(
    val text: String,
    val uncertainIndicators: String,
    val isParagraphStart: Boolean
) {
    companion object {
        fun create(text: String, uncertainIndicators: String, isParagraphStart: Boolean): TextPart {
            require(text.length == uncertainIndicators.length) { "Text length should be equals to uncertain indicators length" }
            return TextPart(text, uncertainIndicators, isParagraphStart)
        }
    }
}
