/*
 * Turns OCR text blocks into one RecognitionResult: a text plus half-open ranges of uncertainly
 * recognized characters. Each non-empty line becomes an entry in two parallel lists, strings and
 * stringsUncertainBlocks, and its ranges are indexed within that entry. A line that looks like a
 * paragraph start gets a line-break prefix. Later passes drop the first entry's prefix and join
 * each hyphen-ended line with the next. The last pass concatenates the entries and shifts every
 * range to its position in the whole text. All passes keep the two lists index-aligned.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import com.mitavik.mobile.rtr.IRecognitionCoreAPI.TextBlock
import com.mitavik.mobile.rtr.IRecognitionCoreAPI.TextLine
import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.UncertainBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.UncertainCharRange
import kotlin.math.max
import kotlin.math.min

/**
 * Tested with contains on one char, so each character of this string counts as a hyphen.
 */
private const val HYPHEN_SYMBOLS = "-"
/**
 * If any of these is among the recognition languages, the all-uppercase previous-line rule is not
 * applied.
 */
private val CJK_LANGUAGES = setOf(Language.Korean, Language.Japanese, Language.ChineseSimplified, Language.ChineseTraditional)
private val WHITESPACE_AND_LINEEND_CHARSET = charArrayOf(' ', '\n')

fun convertTextBlocksToRecognitionResult(textBlocks: Array<TextBlock>, recognitionLanguages: Set<Language>): RecognitionResult {
    val lineBreak = selectLineBreak(textBlocks)
    val strings = arrayListOf<String>()
    val stringsUncertainBlocks = arrayListOf<MutableList<UncertainBlock>>()

    textBlocks.forEach { textBlock ->
        processTextBlock(textBlock, strings, stringsUncertainBlocks, lineBreak, recognitionLanguages)
    }

    fixFirstLinePrefixIfNeed(strings, stringsUncertainBlocks, lineBreak)
    concatStringsWithHyphens(strings, stringsUncertainBlocks, lineBreak)
    return concatStringsAndUncertainBlocksToRecognitionResult(strings, stringsUncertainBlocks)
}

/**
 * The total counts lines from all blocks. For example, 6 lines give "\n\n", which leaves a blank
 * line between paragraphs, while 5 or fewer give "\n".
 */
fun selectLineBreak(textBlocks: Array<TextBlock>): String {
    val linesCount = textBlocks.sumBy { it.TextLines.size }
    return if (linesCount > 5) "\n\n" else "\n"
}

fun processTextBlock(textBlock: TextBlock, strings: MutableList<String>,
                     stringsUncertainBlocks: MutableList<MutableList<UncertainBlock>>,
                     lineBreak: String,
                     recognitionLanguages: Set<Language>) {
    if (textBlock.TextLines.isEmpty()) return
    // The widest line and the leftmost start are taken over every line, empty ones included, and
    // serve as references for the short-line and indent tests.
    val maxLineWidth = textBlock.TextLines.map { it.Rect.width() }.max()?.toFloat() ?: return
    val minLeftPos = textBlock.TextLines.map { it.Rect.left }.min()?.toFloat() ?: return
    var isFirstLineInBlock = true
    var prevLine: TextLine? = null
    val isCjkSelected = CJK_LANGUAGES.intersect(recognitionLanguages).isNotEmpty()
    for (line in textBlock.TextLines) {
        var string = line.Text
        // An empty line adds no entry but clears isFirstLineInBlock, so the next line is not
        // forced to start a paragraph. prevLine stays on the last non-empty line.
        if (string.isEmpty()) {
            isFirstLineInBlock = false
            continue
        }
        val isFirstCharCapital = string.first().isUpperCase()
        // The tolerance is three first-character widths. For example, a first character 10 wide
        // means the previous line counts as short when it is narrower than maxLineWidth - 30.
        val firstCharTripleWidth = 3 * line.CharInfo[0].Rect.width()
        val isPrevLineShort = prevLine?.let { it.Rect.width() < maxLineWidth - firstCharTripleWidth } ?: false
        val isCurrentLineHasOffset = line.Rect.left > minLeftPos + firstCharTripleWidth
        val isPrevLineAllUpper = !isCjkSelected && (prevLine?.Text?.all { it.isUpperCase() } ?: false)
        var uncertainBlocksOffset = 0

        // Since && binds tighter than ||, a capitalized line starts a paragraph only after a short
        // line or when indented. The first line in a block and a line after an all-uppercase line
        // always start one.
        if (isFirstLineInBlock || isPrevLineAllUpper || isFirstCharCapital && (isPrevLineShort || isCurrentLineHasOffset)) {
            string = lineBreak + string
            // The offset moves this line's uncertain indices so they point into the prefixed
            // string.
            uncertainBlocksOffset = lineBreak.length
        }
        strings.add(string)
        stringsUncertainBlocks.add(findUncertainBlocks(line, uncertainBlocksOffset))
        isFirstLineInBlock = false
        prevLine = line
    }
}

/**
 * Consecutive flagged characters merge into one half-open block. For example, flags at 2, 3 and 5
 * with offset 1 give [3,5) and [6,7).
 */
fun findUncertainBlocks(line: TextLine, offset: Int): MutableList<UncertainBlock> {
    val blocks = arrayListOf<UncertainBlock>()

    line.CharInfo.forEachIndexed { index, charInfo ->
        // Attribute flag of an uncertainly recognized character
        if (charInfo.Attributes and 0x10000 != 0) {
            if (blocks.isNotEmpty() && blocks.last().end == (index + offset)) {
                blocks[blocks.lastIndex] = UncertainBlock(blocks.last().start, blocks.last().end + 1)
            } else {
                blocks.add(UncertainBlock(index + offset, index + offset + 1))
            }
        }
    }

    return blocks
}

/**
 * Only the first entry loses its prefix, so the text does not open with a line break. Its blocks
 * move left by the break length.
 */
fun fixFirstLinePrefixIfNeed(strings: MutableList<String>, stringsUncertainBlocks: MutableList<MutableList<UncertainBlock>>,
                             lineBreak: String) {
    if (strings.isNotEmpty() && strings[0].startsWith(lineBreak)) {
        strings[0] = strings[0].substring(lineBreak.length)
        shiftLeftAllUncertainBlocks(stringsUncertainBlocks[0], lineBreak.length, strings[0].length)
    }
}

/**
 * A negative shiftSize moves blocks right. Both ends are clamped to 0..maxIndex, so a block that
 * falls outside becomes empty and normalizeUncertainBlocks later drops it. For example, [1,3)
 * shifted by 2 with maxIndex 5 becomes [0,1).
 */
fun shiftLeftAllUncertainBlocks(uncertainBlocks: MutableList<UncertainBlock>, shiftSize: Int, maxIndex: Int) {
    val clamp = { border: Int, limit: Int -> max(min(border, limit), 0) }
    val shiftLeft = { block: UncertainBlock, shift: Int ->
        UncertainBlock(
            clamp(block.start - shift, maxIndex),
            clamp(block.end - shift, maxIndex)
        )
    }
    uncertainBlocks.forEachIndexed { index, block ->
        uncertainBlocks[index] = shiftLeft(block, shiftSize)
    }
}

fun concatStringsWithHyphens(strings: MutableList<String>,
                             stringsUncertainBlocks: MutableList<MutableList<UncertainBlock>>,
                             lineBreak: String) {
    var isPrevStringEndsWithHyphen = false
    val resultStrings = arrayListOf<String>()
    val resultStringsUncertainBlocks = arrayListOf<MutableList<UncertainBlock>>()

    // Empty strings are skipped and do not reset the hyphen state.
    strings.forEachIndexed { index, string ->
        if (string.isNotEmpty()) {
            val (hasHyphen, trimmedString) = checkLineEndsWithHyphen(string)
            // A shift of 0 only clamps, which cuts blocks that covered a removed hyphen or
            // trailing space.
            shiftLeftAllUncertainBlocks(stringsUncertainBlocks[index], 0, trimmedString.length)
            // The current line is appended to the last result entry. Because that entry grows, a
            // run of several hyphenated lines all merge into one.
            if (isPrevStringEndsWithHyphen) {
                concatPrevStringWithCurrent(resultStrings, resultStringsUncertainBlocks, trimmedString,
                    stringsUncertainBlocks[index], lineBreak)
            } else {
                resultStrings.add(trimmedString)
                resultStringsUncertainBlocks.add(stringsUncertainBlocks[index])
            }
            isPrevStringEndsWithHyphen = hasHyphen
        }
    }

    strings.clear()
    strings.addAll(resultStrings)
    stringsUncertainBlocks.clear()
    stringsUncertainBlocks.addAll(resultStringsUncertainBlocks)
}

// Returns Pair(hasHyphen, trimmed string without the hyphen), or Pair(false, original string)
fun checkLineEndsWithHyphen(string: String): Pair<Boolean, String> {
    val trimmedString = string.trimEnd(*WHITESPACE_AND_LINEEND_CHARSET)
    return if (trimmedString.isNotEmpty() && HYPHEN_SYMBOLS.contains(trimmedString.last())) {
        Pair(true, trimmedString.substring(0, trimmedString.lastIndex))
    } else {
        // With no hyphen the untrimmed string is returned, so its trailing whitespace is kept.
        Pair(false, string)
    }
}

fun concatPrevStringWithCurrent(resultStrings: MutableList<String>,
                                resultStringsUncertainBlocks: MutableList<MutableList<UncertainBlock>>,
                                string: String,
                                uncertainBlocks: MutableList<UncertainBlock>,
                                lineBreak: String) {
    val prevString = resultStrings.last()
    var actualCurrentStringShift = 0
    var actualCurrentString = string
    // Current blocks move right by the previous length, less any removed break. For example,
    // "infor" joined with "\nmation" moves block [1,2) by 4 to [5,6), the 'm' of "information".
    var uncertainBlockShift = prevString.length

    if (string.startsWith(lineBreak)) {
        actualCurrentStringShift = lineBreak.length
        actualCurrentString = string.substring(actualCurrentStringShift)
        uncertainBlockShift -= actualCurrentStringShift
    }

    // Concat strings with merged block
    resultStrings[resultStrings.lastIndex] = prevString + actualCurrentString
    // Add shifted current uncertain blocks
    shiftLeftAllUncertainBlocks(uncertainBlocks, -uncertainBlockShift, resultStrings.last().length)
    // The shifted blocks follow the previous line's blocks, so that list stays in text order.
    resultStringsUncertainBlocks[resultStringsUncertainBlocks.lastIndex].addAll(uncertainBlocks)
}

/**
 * Every entry is followed by a space, the last one included. Blocks move right by the text built
 * so far. For example, after "ab " the next entry's [0,1) becomes [3,4).
 */
fun concatStringsAndUncertainBlocksToRecognitionResult(strings: List<String>,
                                                       stringsUncertainBlocks: List<MutableList<UncertainBlock>>): RecognitionResult {
    val stringBuilder = StringBuilder()
    val uncertainBlocks = arrayListOf<UncertainBlock>()
    strings.indices.forEach { i ->
        val uncertainBlockMaxIndex = stringBuilder.length + strings[i].length
        shiftLeftAllUncertainBlocks(stringsUncertainBlocks[i], -stringBuilder.length, uncertainBlockMaxIndex)
        uncertainBlocks.addAll(stringsUncertainBlocks[i])
        stringBuilder.append(strings[i]).append(" ")
    }
    return RecognitionResult(stringBuilder.toString(), normalizeUncertainBlocks(uncertainBlocks).map { UncertainCharRange(it.start, it.end) })
}

/**
 * Empty blocks are dropped, and a block starting where the previous one ended is merged into it.
 * For example, [3,5) and [5,7) become [3,7).
 */
fun normalizeUncertainBlocks(uncertainBlocks: List<UncertainBlock>): List<UncertainBlock> {
    val resultBlocks = arrayListOf<UncertainBlock>()
    uncertainBlocks.forEach { block ->
        if (block.end > block.start) {
            if (resultBlocks.isNotEmpty() && resultBlocks.last().end == block.start) {
                resultBlocks[resultBlocks.lastIndex] = UncertainBlock(resultBlocks.last().start, block.end)
            } else {
                resultBlocks.add(block)
            }
        }
    }
    return resultBlocks
}
