/*
 * Turns an OCR recognition result into overlay data and readable text. The secondary constructor
 * copies every block and line, keeps the languages and image size, and flattens the lines into
 * lines, which then holds the same line objects as recognizedText. formatText rebuilds the blocks
 * from those lines and decides which non-empty lines start a paragraph. It then trims trailing
 * characters and joins hyphenated words. Last, it glues the parts with spaces or line breaks while
 * keeping a per-character uncertainty string aligned with the text. getPlainText skips the blocks
 * and just lists the line values.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.interactor.recognize.UncertainCharRange
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.ParagraphSafeOcrResultFormatter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedLine
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data.RecognizedText

data class OverlayData(
        val lines: List<RecognizedLine> = ArrayList(),
        var width: Int = 0,
        var height: Int = 0
) {
    /**
     * Set only by the secondary constructor, so formatText throws when called on an instance made
     * by the primary constructor or by copy.
     */
    lateinit var recognizedText: RecognizedText
        private set

    constructor(recognitionResult: OcrRecognitionResult) : this() {
        val textBlocks = mutableListOf<RecognizedBlock>()
        for (block in recognitionResult.recognizedText.textBlocks) {
            val rects = mutableListOf<RecognizedLine>()
            for (line in block.textLines) rects +=
                    RecognizedLine(line.value, line.uncertainRange, line.startX, line.startY, line.endX, line.endY)
            textBlocks += RecognizedBlock(rects)
        }
        recognizedText = RecognizedText(textBlocks, recognitionResult.recognizedText.recognitionLanguages)
        width = recognitionResult.width
        height = recognitionResult.height

        // The cast holds because this() leaves lines as the default ArrayList, and the added
        // objects are the ones inside recognizedText.
        for (block in recognizedText.textBlocks) {
            (lines as ArrayList<RecognizedLine>).addAll(block.textLines)
        }
    }

    fun formatText(): String {
        var i = 0
        // Walks the blocks in the same order the constructor flattened them, so index i lines up;
        // if lines holds fewer entries than the blocks do, the indexing throws.
        for (block in recognizedText.textBlocks) {
            for (line in block.textLines) {
                line.value = lines[i++].value
            }
        }
        // Each line gets a fresh SafeRect and one SafeOcrCharInfo per character, so charInfos
        // always has the same length as the text, which the later require checks rely on.
        val blocks = recognizedText.textBlocks.map { block ->
            val textRectInfos = block.textLines.map { line ->
                val charInfos = line.value.map { _ ->
                    SafeOcrCharInfo()
                }
                SafeOcrTextLine(
                        line.value,
                        SafeRect(),
                        charInfos
                )
            }
            SafeOcrTextBlock(textRectInfos)
        }

        var recognitionLanguages = emptySet<Language>()
        // Each wrapper value is used as an ordinal into Language.values(), and a value outside
        // that range throws.
        val languages = Language.values()
        for (wrapper in recognizedText.recognitionLanguages) {
            recognitionLanguages = recognitionLanguages + languages[wrapper.value]
        }
        // When any recognized language is in the excluded set, an all-uppercase previous line no
        // longer forces a new paragraph.
        val hasExcludedLanguage =
                ParagraphSafeOcrResultFormatter.excludedLanguages.intersect(recognitionLanguages).isNotEmpty()

        val paragraphs = blocks.map { block ->
            if (block.textLines.isEmpty() || !block.textLines.any { textRect -> textRect.text.isNotEmpty() }) {
                return@map emptyList<ParagraphSafeOcrResultFormatter.TextPart>()
            }

            val charHeights = block.textLines
                    .flatMap { textRect -> textRect.charInfos }
                    .map { info -> info.rect.height }
            if (charHeights.isEmpty()) throw IllegalArgumentException("All texts is empty")
            val mean = charHeights.sum() / charHeights.size

            // Thresholds for the paragraph heuristics, in multiples of the mean character height
            val maxLineHeight = block.textLines.maxOf { textRect -> textRect.rect.height }
            // A previous line shorter than the tallest line minus three mean heights counts as
            // short, which points to a paragraph break.
            val maxLineHeightThreshold = maxLineHeight - mean * 3

            val minY = block.textLines.minOf { textRect -> textRect.rect.top }
            // For example, with minY 100 and mean 10 the threshold is 130, so a line whose top is
            // at 140 counts as low.
            val minYThreshold = minY + mean * 3

            // Try to guess paragraphs
            var previousLine: SafeOcrTextLine? = null
            // previousLine is declared inside the block lambda, so it resets for each block and
            // the first non-empty line of every block always starts a paragraph; empty lines are
            // dropped without updating it.
            return@map block.textLines
                    .mapNotNull { textRect ->
                        if (textRect.text.isEmpty()) return@mapNotNull null

                        val text = textRect.text
                        // '?' marks an uncertain character and '*' a certain one, with one symbol
                        // per char info.
                        val uncertainIndicators = textRect.charInfos
                                .joinToString(separator = "") { info -> if (info.isUncertain) "?" else "*" }

                        val prevLine = previousLine
                        val isNewParagraph = when {
                            prevLine != null -> {
                                val isPrevUpperCase = prevLine.text.all { char -> char.isUpperCase() }
                                val isPrevUpperCaseWithoutExcludedLanguage =
                                        isPrevUpperCase && !hasExcludedLanguage
                                // Also true for digits and punctuation, whose uppercase form
                                // equals the character itself.
                                val isFirstCharUpperCase = text[0] == text[0].uppercaseChar()
                                val isLowYCoordinate = textRect.rect.top > minYThreshold
                                val isPrevLineShort = prevLine.rect.height < maxLineHeightThreshold
                                // && binds tighter than ||, so a line starts a paragraph either
                                // when the previous line is all uppercase and no excluded language
                                // is present, or when this line starts uppercase and is also low
                                // or follows a short line.
                                isPrevUpperCaseWithoutExcludedLanguage ||
                                        isFirstCharUpperCase &&
                                        (isLowYCoordinate || isPrevLineShort)
                            }
                            else -> true
                        }
                        require(text.length == uncertainIndicators.length) { "Text length should be equal to uncertain indicators length" }
                        previousLine = textRect
                        return@mapNotNull ParagraphSafeOcrResultFormatter.TextPart(
                                text,
                                uncertainIndicators,
                                isNewParagraph
                        )
                    }
        }.flatten()

        // Trim trailing characters from every part

        val cleanedUpParagraphs = ArrayList<ParagraphSafeOcrResultFormatter.TextPart>(paragraphs.size).apply {
            for (line in paragraphs) {
                // Trimming removes characters only from the end, so keeping a prefix of the
                // indicators with the same length keeps both strings aligned.
                val cleanedUpText = line.text.trimEnd(*ParagraphSafeOcrResultFormatter.trimChars)
                add(
                        ParagraphSafeOcrResultFormatter.TextPart(
                                cleanedUpText,
                                line.uncertainIndicators.substring(0, cleanedUpText.length),
                                line.isNewParagraph
                        )
                )
            }
        }

        // Combine hyphen words

        val hyphensJoined: List<ParagraphSafeOcrResultFormatter.TextPart> = mutableListOf<ParagraphSafeOcrResultFormatter.TextPart>().apply {
            var hasHyphenBefore = false
            for (line in cleanedUpParagraphs) {
                // Empty parts left by trimming are skipped without touching hasHyphenBefore, so a
                // pending hyphen carries over them.
                if (line.text.isEmpty()) continue

                // A part that starts a new paragraph stays separate even after a hyphen, and the
                // previous part keeps its hyphen.
                if (!hasHyphenBefore || line.isNewParagraph) add(line)
                // Combine hyphen
                // Example:
                // "I am facin-" + "g a problem"
                // "I am facing" + " a problem"
                // Will be "I am facing a problem"
                else {
                    val lastLine = last()
                    // Drops the last character of the previous part, which is the hyphen, then
                    // appends this part; the indicators drop the same position.
                    val text = lastLine.text.substring(0, lastLine.text.lastIndex) + line.text
                    val uncertainIndicators = lastLine.uncertainIndicators
                            .substring(0, lastLine.text.lastIndex) + line.uncertainIndicators
                    require(text.length == uncertainIndicators.length) { "Text length should be equal to uncertain indicators length" }
                    this[lastIndex] =
                            ParagraphSafeOcrResultFormatter.TextPart(text, uncertainIndicators, lastLine.isNewParagraph)
                }

                // Checked on the part just read, so a chain such as "a-", "b-", "c" first becomes
                // "ab-" and then "abc".
                hasHyphenBefore = line.text.endsWith('-')
            }
        }
        val lineCount = blocks.sumBy { it.textLines.size }
        // Counts every line of every block, empty lines included: with more than five lines,
        // paragraphs are separated by a blank line, otherwise by a single line break.
        val lineDelimiter = if (lineCount > 5) "\n\n" else "\n"
        val textBuilder = StringBuilder()
        val uncertainIndicatorsBuilder = StringBuilder()
        for ((index, part) in hyphensJoined.withIndex()) {
            val delimiter = when {
                index == 0 -> ""
                part.isNewParagraph -> lineDelimiter
                else -> " "
            }
            textBuilder.append(delimiter)
            textBuilder.append(part.text)
            // Delimiters count as certain, so the indicators grow by the same length as the text;
            // for example, "Hello" followed by a non-paragraph "world" gives "Hello world" with 11
            // indicators.
            uncertainIndicatorsBuilder.append("*".repeat(delimiter.length))
            uncertainIndicatorsBuilder.append(part.uncertainIndicators)
        }
        val text = textBuilder.toString()
        val uncertainIndicators = uncertainIndicatorsBuilder.toString()

        require(text.length == uncertainIndicators.length) { "Text length should be equal to uncertain indicators length" }

        val uncertainCharRanges = mutableListOf<UncertainCharRange>()
        uncertainIndicators.forEachIndexed { index, char ->
            val isUncertain = when (char) {
                '*' -> false
                '?' -> true
                else -> throw IllegalArgumentException("Unknown char in uncertain indicators")
            }
            if (isUncertain) {
                if (uncertainCharRanges.isNotEmpty() && uncertainCharRanges.last().end == index) {
                    val start = uncertainCharRanges.last().start
                    uncertainCharRanges[uncertainCharRanges.lastIndex] = UncertainCharRange(start, index + 1)
                } else {
                    uncertainCharRanges.add(UncertainCharRange(index, index + 1))
                }
            }
        }

        return text
    }

    /**
     * Uses only lines, so it does not need recognizedText; every value is followed by a newline,
     * the last one included, and an empty list gives an empty string.
     */
    fun getPlainText(): String {
        return lines.fold(StringBuilder()) { acc, line -> acc.append(line.value).append("\n") }.toString()
    }
}
