/*
 * OCR output in the app's own terms, as RawOcrResultConverter builds it from the recognizer's
 * blocks: blocks of lines, each line with its bounds and one TextCharacter per character.
 */
package unnamed

data class RawResult(val textBlocks: List<TextBlock>)
