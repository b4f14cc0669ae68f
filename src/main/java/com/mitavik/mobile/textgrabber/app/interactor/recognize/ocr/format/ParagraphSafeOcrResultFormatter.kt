/*
 * Turns OCR text blocks into one string plus ranges of uncertain characters, joining recognized
 * lines into paragraphs. format collects per-line TextParts from each block and marks paragraph
 * starts by layout and letter case. It then trims line ends, joins hyphen-split lines and merges
 * everything with spaces or a paragraph divider. Each TextPart carries one indicator per
 * character, so every step that edits text edits the indicators in step. The final indicator
 * string is scanned into uncertain ranges.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format

import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.UncertainCharRange
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine
import javax.inject.Inject

class ParagraphSafeOcrResultFormatter @Inject constructor() : SafeOcrResultFormatter {

    companion object {
        private val CJK_LANGUAGES = setOf(
                Language.Korean,
                Language.Japanese,
                Language.ChineseSimplified,
                Language.ChineseTraditional
        )
        private const val CONFIDENT_INDICATOR = '*'
        private const val HYPHEN_SYMBOL = '-'
        private const val UNCERTAIN_INDICATOR = '?'
        /**
         * Only trailing spaces and newlines are trimmed; tabs or other whitespace stay in the
         * text.
         */
        private val TRIM_CHARS = charArrayOf(' ', '\n')
    }

    // Holds one indicator (confident or uncertain) per character of text
    data class TextPart private constructor(
            val text: String,
            val uncertainIndicators: String,
            val isParagraphStart: Boolean = false
    ) {
        companion object {

            /**
             * The length check keeps indicator i describing text character i, which later
             * index-based ranges rely on.
             */
            fun create(text: String, uncertainIndicators: String, isParagraphStart: Boolean = false): TextPart {
                if (text.length != uncertainIndicators.length) {
                    throw IllegalArgumentException("Text length should be equal to uncertain indicators length")
                }

                return TextPart(text, uncertainIndicators, isParagraphStart)
            }
        }
    }

    override fun format(safeOcrResult: SafeOcrResult, recognitionLanguages: Set<Language>): RecognitionResult {
        val isCjkLanguageSelected = isCjkLanguageSelected(recognitionLanguages)
        val textParts = ArrayList<TextPart>()
        // Blocks are handled in order; previousTextLine restarts as null per block, so a block's
        // first non-empty line always starts a paragraph.
        safeOcrResult.textBlocks.forEach { textParts.addAll(getTextPartsFromTextBlock(it, isCjkLanguageSelected)) }

        // Trimming runs before hyphen joining so a line such as "recog- " still ends with the
        // hyphen when it is checked.
        val parts = concatTextPartsWithHyphen(textParts.map { trimEndTextPart(it) })
        // The divider depends on the raw line count of all blocks, empty lines included.
        val paragraphDivider = chooseParagraphDivider(safeOcrResult)
        val firstTextPart = mergeTextPartsToOneTextPart(parts, paragraphDivider)

        val text = firstTextPart.text
        val uncertainCharRanges = getUncertainCharRangesFromIndicators(firstTextPart.uncertainIndicators)

        return RecognitionResult(text, uncertainCharRanges)
    }

    fun getTextPartsFromTextBlock(textBlock: SafeOcrTextBlock, isCjkLanguageSelected: Boolean): List<TextPart> {
        if (textBlock.textLines.isEmpty()) return emptyList()
        // Blocks with no text are dropped here, which also keeps getMeanCharWidth from failing on
        // blocks without any characters.
        if (textBlock.textLines.all { it.text.isEmpty() }) return emptyList()

        val meanCharWidth = getMeanCharWidth(textBlock)
        val shortTextLineThreshold = calculateShortTextLineThreshold(textBlock, meanCharWidth)
        val leftOffsetThreshold = calculateLeftOffsetThreshold(textBlock, meanCharWidth)

        val textParts = ArrayList<TextPart>()
        var previousTextLine: SafeOcrTextLine? = null
        textBlock.textLines.forEach { textLine ->
            if (textLine.text.isEmpty()) return@forEach
            val text = textLine.text
            // A line's charInfos count must equal its text length, or TextPart.create throws.
            val uncertainIndicators = getUncertainIndicatorsFromTextLine(textLine)
            val isParagraphStart = isTextLineParagraphStart(
                    previousTextLine,
                    textLine,
                    shortTextLineThreshold,
                    leftOffsetThreshold,
                    isCjkLanguageSelected
            )

            textParts += TextPart.create(text, uncertainIndicators, isParagraphStart)
            previousTextLine = textLine
        }

        return textParts
    }

    fun calculateShortTextLineThreshold(textBlock: SafeOcrTextBlock, meanCharWidth: Int): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }

        // The non-null assertion holds because the list was checked to be non-empty.
        return textBlock.textLines.map { it.rect.width }.max()!! - meanCharWidth * 3
    }

    fun calculateLeftOffsetThreshold(textBlock: SafeOcrTextBlock, meanCharWidth: Int): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }

        return textBlock.textLines.map { it.rect.left }.min()!! + meanCharWidth * 3
    }

    fun getMeanCharWidth(textBlock: SafeOcrTextBlock): Int {
        if (textBlock.textLines.isEmpty()) {
            throw IllegalArgumentException("Text block has no text lines")
        }

        val charInfos = textBlock.textLines.flatMap { it.charInfos }.map { it.rect.width }

        if (charInfos.isEmpty()) {
            throw IllegalArgumentException("All texts is empty")
        }

        // Integer division truncates: widths 10 and 11 give 10.
        return charInfos.sum() / charInfos.size
    }

    fun isTextLineParagraphStart(previousTextLine: SafeOcrTextLine?,
                                 textLine: SafeOcrTextLine,
                                 shortTextLineThreshold: Int,
                                 leftOffsetThreshold: Int,
                                 isCjkLanguageSelected: Boolean): Boolean {
        if (previousTextLine == null) return true

        val isPreviousTextLineTitle = isPreviousTextLineTitle(previousTextLine, isCjkLanguageSelected)
        val isTextLineParagraphStartAfterPreviousParagraph = isTextLineParagraphStartAfterPreviousParagraph(
                previousTextLine,
                textLine,
                shortTextLineThreshold,
                leftOffsetThreshold
        )

        return isPreviousTextLineTitle || isTextLineParagraphStartAfterPreviousParagraph
    }

    fun isPreviousTextLineTitle(previousTextLine: SafeOcrTextLine,
                                isCjkLanguageSelected: Boolean): Boolean {
        // isUpperCase is false for spaces, digits and punctuation, so "TITLE" counts as a title
        // but "MY TITLE" does not.
        val areAllCharTypesHomogeneous = previousTextLine.text.all { it.isUpperCase() }
        // With any CJK language selected the title rule is switched off.
        return areAllCharTypesHomogeneous && !isCjkLanguageSelected
    }

    fun isTextLineParagraphStartAfterPreviousParagraph(previousTextLine: SafeOcrTextLine,
                                                       textLine: SafeOcrTextLine,
                                                       shortTextLineThreshold: Int,
                                                       leftOffsetThreshold: Int): Boolean {
        if (textLine.text.isEmpty()) {
            throw IllegalArgumentException("Text shouldn't be empty")
        }

        // Comparing with the upper-case form also treats digits and punctuation as upper case,
        // since they are unchanged; "1." passes.
        val isFirstCharUpperCase = textLine.text.first() == textLine.text.first().toUpperCase()
        // With a left threshold of 160, a line starting at 170 counts as indented and one at 150
        // does not.
        val isLeftOffsetOverThreshold = textLine.rect.left > leftOffsetThreshold

        if (isFirstCharUpperCase && isLeftOffsetOverThreshold) {
            return true
        }

        val isPreviousTextLineShortTextLine = previousTextLine.rect.width < shortTextLineThreshold
        return isFirstCharUpperCase && isPreviousTextLineShortTextLine
    }

    fun mergeTextPartsToOneTextPart(textParts: List<TextPart>, paragraphDivider: String): TextPart {
        val text = StringBuilder()
        val uncertainIndicators = StringBuilder()
        var isFirst = true

        textParts.forEach { textPart ->
            val addition = when {
                // The first part gets no prefix, paragraph starts get the divider and all other
                // lines a single space.
                isFirst -> ""
                textPart.isParagraphStart -> paragraphDivider
                else -> " "
            }
            // Separators are padded with confident indicators of equal length, so the divider is
            // never reported uncertain and offsets stay aligned.
            val uncertainIndicatorsAddition = CONFIDENT_INDICATOR.toString().repeat(addition.length)
            text.append(addition).append(textPart.text)
            uncertainIndicators.append(uncertainIndicatorsAddition).append(textPart.uncertainIndicators)
            isFirst = false
        }

        return TextPart.create(text.toString(), uncertainIndicators.toString())
    }

    fun getUncertainCharRangesFromIndicators(uncertainIndicators: String): List<UncertainCharRange> {
        val result = ArrayList<UncertainCharRange>()

        uncertainIndicators.forEachIndexed { index, char ->
            when (char) {
                CONFIDENT_INDICATOR -> return@forEachIndexed
                UNCERTAIN_INDICATOR -> {
                    // Adjacent uncertain characters extend the last range: "*??*?" gives [1,3) and
                    // [4,5), start inclusive, end exclusive.
                    if (result.isNotEmpty() && result.last().end == index) {
                        result[result.lastIndex] = UncertainCharRange(result.last().start, index + 1)
                    } else result.add(UncertainCharRange(index, index + 1))
                }
                else -> throw IllegalArgumentException("Unknown char in uncertain indicators")
            }
        }

        return result
    }

    fun concatTextPartsWithHyphen(textParts: List<TextPart>): List<TextPart> {
        val resultTextParts = ArrayList<TextPart>()
        var previousEndsWithHyphenButNotLastInParagraph = false

        textParts.forEach { textPart ->
            if (textPart.text.isEmpty()) return@forEach
            // A trailing hyphen joins the next line only when that line does not start a
            // paragraph; otherwise the hyphen stays.
            if (previousEndsWithHyphenButNotLastInParagraph && !textPart.isParagraphStart) {
                resultTextParts[resultTextParts.lastIndex] =
                        concatTwoTextPartsWithHyphen(resultTextParts.last(), textPart)
            } else resultTextParts.add(textPart)

            // After a join the flag follows the joined tail, so "co-", "op-", "erate" chain into
            // "cooperate".
            previousEndsWithHyphenButNotLastInParagraph = textPart.text.endsWith(HYPHEN_SYMBOL)
        }

        return resultTextParts
    }

    fun concatTwoTextPartsWithHyphen(firstPart: TextPart, secondPart: TextPart): TextPart {
        // The hyphen is removed and the first part's paragraph flag kept: "recog-" plus "nition"
        // becomes "recognition".
        val text = firstPart.text.substring(0, firstPart.text.lastIndex) + secondPart.text
        val uncertainIndicators = firstPart.uncertainIndicators.substring(0, firstPart.text.lastIndex) +
                secondPart.uncertainIndicators
        return TextPart.create(text, uncertainIndicators, firstPart.isParagraphStart)
    }

    fun trimEndTextPart(textPart: TextPart): TextPart {
        val text = textPart.text.trimEnd(*TRIM_CHARS)
        // trimEnd removes only from the end, so the kept prefix of indicators still lines up with
        // the text.
        val uncertainIndicators = textPart.uncertainIndicators.substring(0, text.length)
        return TextPart.create(
                text,
                uncertainIndicators,
                textPart.isParagraphStart
        )
    }

    /**
     * A single CJK language in the set is enough to turn on CJK handling.
     */
    fun isCjkLanguageSelected(languages: Set<Language>) = CJK_LANGUAGES.intersect(languages).isNotEmpty()

    fun chooseParagraphDivider(ocrResult: SafeOcrResult): String {
        val textLinesCount = ocrResult.textBlocks.fold(0) { acc, textBlock ->
            acc + textBlock.textLines.size
        }

        // More than five lines across all blocks separates paragraphs with a blank line; five or
        // fewer use a single newline.
        return if (textLinesCount > 5) {
            "\n\n"
        } else "\n"
    }

    fun getUncertainIndicatorsFromTextLine(textLine: SafeOcrTextLine): String {
        return textLine.charInfos.map {
            if (it.isUncertain) {
                UNCERTAIN_INDICATOR
            } else CONFIDENT_INDICATOR
        }.joinToString("")
    }
}
