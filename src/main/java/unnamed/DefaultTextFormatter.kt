/*
 * Formats one OCR result into a single string plus ranges of uncertain characters, while keeping a
 * parallel indicator string ('*' for certain, '?' for uncertain) aligned with the text at every
 * step. format drives the steps in order: each block's non-empty lines become TextParts flagged by
 * paragraph-start heuristics, the parts are trimmed, hyphen-broken lines are merged, and
 * everything is joined with spaces or a paragraph divider. The block geometry (average character
 * width, widest line, leftmost line) is computed once per block and then passed into the per-line
 * heuristics. TextPart.create enforces equal text and indicator lengths, so every transformation
 * must cut or extend both strings together.
 */
package unnamed

import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.UncertainCharRange
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine
import kotlin.math.max
import kotlin.math.min

class DefaultTextFormatter: SafeOcrResultFormatter {

    companion object {
        /**
         * Languages whose presence turns off the all-uppercase-line heuristic in isUppercaseLine.
         */
        private val cjkLanguages = setOf(
            LanguageCode.Korean,
            LanguageCode.Japanese,
            LanguageCode.ChineseSimplified,
            LanguageCode.ChineseTraditional,
        )
        /**
         * Only spaces and newlines are trimmed from parts; tabs and other whitespace remain.
         */
        private val whitespaceChars = charArrayOf(' ', '\n')
    }

    override fun format(
        safeOcrResult: SafeOcrResult,
        recognitionLanguages: Set<LanguageCode>
    ): RecognitionResult {
        // Computed once here and reused for every block and line.
        val cjkRecognition = hasCjkLanguage(recognitionLanguages)
        // Trimming runs before joinHyphenated, so a hyphen at the end of a line is its last
        // character once trailing spaces are gone.
        val allParts = safeOcrResult.textBlocks
            .flatMap { buildTextParts(it, cjkRecognition) }
            .toList()
            .map(::trimPart)
        val wordParts = joinHyphenated(allParts)
        // Chosen from the total line count of the whole result, not per block.
        val divider = paragraphDivider(safeOcrResult)
        val resultPart = joinParts(wordParts, divider)
        return RecognitionResult(
            text = resultPart.text,
            uncertainCharRanges = parseUncertainRanges(resultPart.uncertainIndicators),
        )
    }

    /**
     * True when the set holds at least one of the four languages; an empty set gives false.
     */
    fun hasCjkLanguage(languages: Set<LanguageCode>) =
        cjkLanguages.intersect(languages).isNotEmpty()

    /**
     * Every divider character gets a '*' indicator, so the indicator string stays the same length
     * as the text; e.g. parts "ab" ("**") and "c" ("?"), the second not a paragraph start, give
     * "ab c" with "***?". The result is flagged as not a paragraph start.
     */
    fun joinParts(textParts: List<TextPart>, paragraphDivider: String): TextPart {
        val isFirstWord = { index: Int -> index == 0 }
        val getWordDivider = { index: Int, isParagraphStart: Boolean ->
            when {
                // The first part never gets a divider, even when it is a paragraph start.
                isFirstWord(index) -> ""
                isParagraphStart -> paragraphDivider
                else -> " "
            }
        }
        val text = StringBuilder()
        val uncertainIndicators = StringBuilder()
        textParts.forEachIndexed { index, part ->
            val wordDivider = getWordDivider(index, part.isParagraphStart)
            val dividerUncertainIndicators = wordDivider.map { '*' }.joinToString("")
            text.append(wordDivider).append(part.text)
            uncertainIndicators.append(dividerUncertainIndicators).append(part.uncertainIndicators)
        }
        return TextPart.create(text.toString(), uncertainIndicators.toString(), false)
    }

    /**
     * Drops empty parts and merges a part into the previous one when the previous raw part
     * ended with a '-' and the current part does not start a paragraph; e.g. "co-" then "operate"
     * become "cooperate".
     */
    fun joinHyphenated(textParts: List<TextPart>): List<TextPart> {
        val result = mutableListOf<TextPart>()
        // This flag is only true after a part has been added, so result.last() below always has an
        // element.
        var wasPreviousPartHyphenated = false
        for (nextPart in textParts) {
            if (nextPart.text.isEmpty()) {
                continue
            }
            if (wasPreviousPartHyphenated && !nextPart.isParagraphStart) {
                val previousPart = result.last()
                result[result.lastIndex] = concatParts(previousPart, nextPart)
            } else {
                result.add(nextPart)
            }
            // Taken from the incoming part's own text, not from the merged result.
            wasPreviousPartHyphenated = nextPart.text.endsWith('-')
        }
        return result
    }

    /**
     * Drops the last character of the first part, which is the hyphen when it ends the part, and
     * does the same to its indicators. Equal lengths are guaranteed by create, so the text's last
     * index is valid for both strings. The merged part keeps the first part's paragraph flag.
     */
    fun concatParts(firstPart: TextPart, secondPart: TextPart): TextPart {
        val textMinusLast = firstPart.text.substring(0, firstPart.text.lastIndex)
        val uncertainIndicatorsMinusLast = firstPart.uncertainIndicators.substring(0, firstPart.text.lastIndex)
        return TextPart.create(
            text = textMinusLast.plus(secondPart.text),
            uncertainIndicators = uncertainIndicatorsMinusLast.plus(secondPart.uncertainIndicators),
            isParagraphStart = firstPart.isParagraphStart,
        )
    }

    /**
     * Example: three blocks with 2, 2 and 2 lines give 6, which is more than 5, so paragraphs are
     * separated by a blank line; 5 or fewer lines use a single newline.
     */
    fun paragraphDivider(ocrResult: SafeOcrResult): String {
        val linesNumber = ocrResult.textBlocks.fold(0) { accumulator, block ->
            accumulator + block.textLines.size
        }
        return if (linesNumber > 5) "\n\n" else "\n"
    }

    fun trimPart(textPart: TextPart): TextPart {
        val trimmedText = textPart.text.trim(*whitespaceChars)
        val leadingCount = textPart.text.length - textPart.text.trimStart(*whitespaceChars).length
        // Indicators are cut at the same positions as the text so that create's length check passes.
        val trimmedUncertainIndicators = textPart.uncertainIndicators
            .substring(leadingCount, leadingCount + trimmedText.length)
        return TextPart.create(trimmedText, trimmedUncertainIndicators, textPart.isParagraphStart)
    }

    /**
     * Returns no parts for a block without lines or with only empty lines, which also keeps
     * averageWidth and the other geometry helpers from throwing for these cases.
     */
    fun buildTextParts(
        textBlock: SafeOcrTextBlock,
        cjkEnabled: Boolean,
    ): List<TextPart> {
        if (textBlock.textLines.isEmpty()) {
            return listOf()
        }
        if (textBlock.textLines.all { it.text.isEmpty() }) {
            return listOf()
        }
        val defaultCharWidth = averageWidth(textBlock)
        val maxLineRight = maxWidthAdjusted(textBlock, defaultCharWidth)
        val minLineLeft = minLeftIndented(textBlock, defaultCharWidth)
        val parts = mutableListOf<TextPart>()
        var previousTextLine: SafeOcrTextLine? = null
        for (textLine in textBlock.textLines) {
            // Empty lines are skipped and do not become the previous line, so isCapitalizedBreak
            // never receives empty text from here.
            if (textLine.text.isEmpty()) {
                continue
            }
            parts.add(TextPart.create(
                text = textLine.text,
                uncertainIndicators = buildUncertainIndicators(textLine),
                isParagraphStart = isParagraphStart(
                    previousTextLine = previousTextLine,
                    textLine = textLine,
                    maxLineRight = maxLineRight,
                    minLineLeft = minLineLeft,
                    cjkEnabled = cjkEnabled,
                )
            ))
            // The first non-empty line has no previous line, so it always starts a paragraph.
            previousTextLine = textLine
        }
        return parts
    }

    /**
     * Produces one indicator per character, so its length equals the line text's length only when
     * the line has one character entry per text character.
     */
    fun buildUncertainIndicators(textLine: SafeOcrTextLine): String {
        return textLine.charInfos
            .map { if (it.isUncertain) '?' else '*' }
            .joinToString(separator = "")
    }

    /**
     * [textLine] starts a new paragraph if one of these holds:
     * - there is no [previousTextLine]
     * - [previousTextLine] consists of uppercase characters only and [cjkEnabled] is false
     * - [textLine] ends with a character equal to its uppercase form and starts to the right of [minLineLeft]
     * - [textLine] ends with a character equal to its uppercase form and [previousTextLine] is narrower
     * than [maxLineRight]
     */
    fun isParagraphStart(
        previousTextLine: SafeOcrTextLine?,
        textLine: SafeOcrTextLine,
        maxLineRight: Int,
        minLineLeft: Int,
        cjkEnabled: Boolean,
    ): Boolean {
        if (previousTextLine == null) {
            return true
        }
        // Both checks are always evaluated; either one being true is enough.
        val isUppercase = isUppercaseLine(previousTextLine, cjkEnabled)
        val isBreak = isCapitalizedBreak(previousTextLine, textLine, maxLineRight, minLineLeft)
        return isUppercase || isBreak
    }

    fun isUppercaseLine(previousTextLine: SafeOcrTextLine, cjkEnabled: Boolean): Boolean {
        // Every character must be uppercase, so "TITLE" qualifies while "MY TITLE" does not,
        // because a space is not uppercase.
        return previousTextLine.text.all { it.isUpperCase() } && !cjkEnabled
    }

    fun isCapitalizedBreak(
        previousTextLine: SafeOcrTextLine,
        textLine: SafeOcrTextLine,
        maxLineRight: Int,
        minLineLeft: Int,
    ): Boolean {
        if (textLine.text.isEmpty()) {
            throw IllegalArgumentException("Text shouldn't be empty")
        }
        // Any character that uppercasing leaves unchanged passes the first test, including digits
        // and punctuation such as '.', as well as capital letters; a line ending in a lowercase
        // letter never breaks here.
        val isShorterLine = textLine.text.last() == textLine.text.last().uppercaseChar()
                && textLine.rect.left > minLineLeft

        // maxLineRight is a width threshold (widest line minus three character widths), compared
        // here with the previous line's width.
        val isIndentedLine = textLine.text.last() == textLine.text.last().uppercaseChar()
                && previousTextLine.rect.width < maxLineRight
        return isShorterLine || isIndentedLine
    }

    /**
     * @throws IllegalArgumentException
     */
    fun averageWidth(textBlock: SafeOcrTextBlock): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }
        return textBlock.textLines
            .flatMap { it.charInfos }
            .map { it.rect.width }
            .let {
                if (it.isEmpty()) {
                    // Throws when lines exist but none of them has any characters.
                    throw IllegalArgumentException("All texts is empty")
                }
                // Integer division truncates, e.g. character widths 10, 11 and 12 give 33 / 3 =
                // 11.
                it.sum() / it.size
            }
    }

    /**
     * @throws IllegalArgumentException
     */
    fun maxWidthAdjusted(textBlock: SafeOcrTextBlock, defaultCharWidth: Int): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }
        return textBlock.textLines
            .map { it.rect.width }
            .fold(Int.MIN_VALUE) { acc, next -> max(acc, next) } - 3 * defaultCharWidth
    }

    /**
     * @throws IllegalArgumentException
     */
    fun minLeftIndented(textBlock: SafeOcrTextBlock, defaultCharWidth: Int): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }
        // Example: leftmost line at 40 with character width 10 gives 40 + 30 = 70, so a line must
        // start right of 70 to count as indented.
        return textBlock.textLines
            .map { it.rect.left }
            .fold(Int.MAX_VALUE) { acc, next -> min(acc, next) } + 3 * defaultCharWidth
    }

    /**
     * Turns indicators ('*' certain, '?' uncertain) into ranges of uncertain characters,
     * merging adjacent uncertain characters into one range.
     *
     * @throws IllegalArgumentException on any other indicator character
     */
    fun parseUncertainRanges(uncertainIndicators: String): List<UncertainCharRange> {
        val result = mutableListOf<UncertainCharRange>()
        for ((index, indicator) in uncertainIndicators.withIndex()) {
            val isUncertain = when (indicator) {
                '*' -> false
                '?' -> true
                else -> throw IllegalArgumentException("Unknown char in uncertain indicators")
            }
            if (!isUncertain) {
                continue
            }
            // A range ending at the current index is extended instead of starting a new one.
            if (result.isNotEmpty() && result.last().end == index) {
                val concatenated = UncertainCharRange(start = result.last().start, end = index + 1)
                result[result.lastIndex] = concatenated
            } else {
                result.add(UncertainCharRange(start = index, end = index + 1))
            }
        }
        return result
    }

    /**
     * Holds a piece of text with its indicator string and paragraph flag; the private constructor
     * forces creation through create, which checks the lengths.
     */
    class TextPart {

        companion object {
            fun create(
                text: String,
                uncertainIndicators: String,
                isParagraphStart: Boolean,
            ): TextPart {
                require(text.length == uncertainIndicators.length) {
                    "Text length should be equal to uncertain indicators length"
                }
                return  TextPart(
                    text = text,
                    uncertainIndicators = uncertainIndicators,
                    isParagraphStart = isParagraphStart,
                )
            }
        }

        val text: String
        val uncertainIndicators: String
        val isParagraphStart: Boolean

        private constructor(text: String, uncertainIndicators: String, isParagraphStart: Boolean) {
            this.text = text
            this.uncertainIndicators = uncertainIndicators
            this.isParagraphStart = isParagraphStart
        }

        /**
         * Value equality over all three fields, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextPart) return false

            if (text != other.text) return false
            if (uncertainIndicators != other.uncertainIndicators) return false
            if (isParagraphStart != other.isParagraphStart) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + uncertainIndicators.hashCode()
            result = 31 * result + if (isParagraphStart) 1 else 0
            return result
        }

        override fun toString(): String {
            return "TextPart(text=$text, uncertainIndicators=$uncertainIndicators, isParagraphStart=$isParagraphStart)"
        }
    }
}
