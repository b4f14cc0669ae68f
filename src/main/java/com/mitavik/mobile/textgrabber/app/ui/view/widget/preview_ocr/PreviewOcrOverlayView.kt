/*
 * Draws recognized text lines as a translucent overlay, placing each line's words inside that
 * line's box after scaling from a 0–1000 grid onto the fitted image area. setLinesWithSize stores
 * the lines and image size and marks the layout stale. onDraw then rebuilds the layout lazily
 * through layoutLines, which sizes each line with computeTextOffset and records words through
 * addWord. All layout shares one textPaint, whose textSize carries over from line to line. A click
 * point from positionValues selects the word under it, exposed as editWord, and applyEdit writes a
 * replacement back into its line and forces a relayout.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.mitavik.mobile.textgrabber.R
import kotlin.math.absoluteValue
import unnamed.EditWord
import unnamed.Logger
import unnamed.PositionValues
import unnamed.RecognizedLine

class PreviewOcrOverlayView : View {
    private val textPaint = Paint()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Built by layoutLines in line and reading order and drawn from on every frame, so it matches
     * lines only while layoutValid is true.
     */
    private val positionedWords = ArrayList<PositionedWordWithColor>()

    private var imageWidth = 0
    private var imageHeight = 0
    private var imageAspectRatio = 1.0f

    /**
     * Cleared by setLinesWithSize and applyEdit so that the next onDraw rebuilds positionedWords.
     */
    private var layoutValid = false
    /**
     * Running average of fitted text sizes; after each line textPaint.textSize is reset to it, so
     * the next line's size search starts near the sizes already used.
     */
    private var maxTextSize = 50f
    /**
     * When false, lines are split on spaces with no character indexes and click selection is
     * skipped in onDraw.
     */
    private var editable = true

    /**
     * applyEdit changes rows in place; assigning this property directly does not reset
     * layoutValid.
     */
    var lines: MutableList<RecognizedLine>? = null

    /**
     * Supplies the pan offset, zoom factor, zoom pivot and click point; while it is null onDraw
     * draws nothing.
     */
    var positionValues: PositionValues? = null

    private val uncertainColor = resources.getColor(R.color.preview_ocr_overlay_uncertain_text)
    private val certainColor = resources.getColor(R.color.preview_ocr_overlay_certain_text)

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        positionValues?.let { values ->
            canvas.translate(values.offset.x, values.offset.y)
            canvas.scale(values.scaleFactor, values.scaleFactor, values.actual.x, values.actual.y)
            super.onDraw(canvas)

            // Layout depends on the view's width and height, so it is deferred to draw time, when
            // they are known.
            if (!layoutValid) {
                layoutLines()
            }

            canvas.drawRect(
                0F, 0F, width.toFloat(), height.toFloat(),
                backgroundPaint
            )

            // Recomputed on every draw; if several word borders contain the click point, the last
            // one in positionedWords is kept.
            editingWord = null
            for (word in positionedWords) {
                textPaint.textSize = word.size
                textPaint.color = if (word.isUncertain) uncertainColor else certainColor
                if (editable && word.borders.contains(
                    values.clickPoint.x.toInt(),
                    values.clickPoint.y.toInt()
                    )
                ) {
                    editingWord = word
                    Logger.debug("PreviewOcrOverlayView", "editText " + editingWord + " " + word.borders)
                    textPaint.color = uncertainColor
                    // Underlines the selected word one pixel below its bounds, in the uncertain
                    // color.
                    canvas.drawLine(
                        word.borders.left.toFloat(), word.borders.bottom + 1f,
                        word.borders.right.toFloat(), word.borders.bottom + 1f,
                        textPaint)
                }
                canvas.drawText(word.value, word.position.x, word.position.y, textPaint)
            }
        }

    canvas.restore()
    }

    private fun layoutLines() {
        positionedWords.clear()
        // Fits the image inside the view. For a 1200x500 view and a 2000x1000 image the view ratio
        // 2.4 exceeds 2, so the factor is 1200/2000 * 2/2.4 = 0.5 and the image fills the 500
        // height; for a 1000x500 view the factor is just 1000/2000 = 0.5.
        val scaleFactor =
            width.toFloat() / imageWidth * if (width.toFloat() / height > imageAspectRatio) imageAspectRatio / (width.toFloat() / height) else 1f
        val imageWidth = imageWidth * scaleFactor
        // Line coordinates are thousandths of the fitted image, so a displayed width of 1000 gives
        // scaleX = 1.
        val scaleX = imageWidth / 1000
        val scaleY = imageHeight * scaleFactor / 1000

        lines?.let { lines ->
            for (i in lines.indices) {
                var x = lines[i].startX * scaleX
                val y = lines[i].startY * scaleY

                var lineWidth = lines[i].width * scaleX
                // Clamps the box so that text fitted to it does not run past the view's right
                // edge.
                if (lineWidth > width - x) {
                    lineWidth = width - x
                }

                val lineHeight = lines[i].height * scaleY

                // Besides returning the centering offset, this leaves textPaint.textSize at the
                // fitted size, which the measurements and words below rely on.
                val offset = computeTextOffset(lines[i].value, lineWidth.toInt(), lineHeight.toInt())

                val rect = Rect()
                textPaint.getTextBounds(lines[i].value, 0, lines[i].value.length, rect)

                x += offset.x
                // The baseline is raised above the line's y by half the vertical slack plus the
                // text's descent below its baseline (rect.bottom).
                val y1 = y - (offset.y + rect.bottom)

                if (editable) {
                    var x1 = x
                    var y2 = y1
                    var isWordUncertain = false
                    var startIndex = 0
                    // Walks value and uncertainRange by the same index. A '?' marker marks the
                    // current word uncertain, and a space in value closes the word, space
                    // included. For value "ab cd" with markers "?b cd", the word "ab " (indexes
                    // 0..2) is uncertain.
                    for (j in lines[i].uncertainRange.indices) {
                        val currentChar = lines[i].uncertainRange[j]

                        //current index in value could be not equal to current index in markers range
                        if (lines[i].value[j] == ' ') {
                            val word = lines[i].value.substring(startIndex, j + 1)
                            addWord(word, x1.toInt(), y2.toInt(), isWordUncertain, startIndex, j, i)
                            x1 += textPaint.measureText(word)
                            y2 = y1
                            startIndex = j + 1
                            isWordUncertain = false
                        } else if (currentChar == '?') {
                            isWordUncertain = true
                        }
                    }

                    // The last word has no trailing space, so the loop never emits it; it runs to
                    // the final character.
                    if (startIndex < lines[i].value.length) {
                        val word = lines[i].value.substring(startIndex, lines[i].value.length)
                        addWord(
                            word,
                            x1.toInt(),
                            y2.toInt(),
                            isWordUncertain,
                            startIndex,
                            lines[i].value.length - 1,
                            i
                        )
                        x1 += textPaint.measureText(word)
                    }
                } else {
                    // Every word gets a trailing space, and the index fields are zero because
                    // selection is never made in this mode.
                    for (word in lines[i].value.split(' ')) {
                        addWord(word + " ", x.toInt(), y1.toInt(), false, 0, 0, 0)
                        x += textPaint.measureText("$word ")
                    }
                }

                maxTextSize = (maxTextSize + textPaint.textSize) / 2
                textPaint.textSize = maxTextSize
            }
        }

        layoutValid = true
    }

    /**
     * Searches for a text size that fits maxWidth x maxHeight, starting from textPaint's current
     * size. It then returns half the leftover space on each axis, so for a 200x40 box and 180x30
     * text bounds the offset is (10, 5).
     */
    private fun computeTextOffset(text: String, maxWidth: Int, maxHeight: Int): PointF {
        if (text.isEmpty()) return PointF(0F, 0F)

        val result = Rect()
        val bounds = Rect(0, 0, maxWidth, maxHeight)

        //try to make textSize significantly bigger or smaller
        textPaint.getTextBounds(text, 0, text.length, result)
        var textFits = fits(bounds, result)
        // Steps by 1 for 75 rounds, growing while the text fits and shrinking while it doesn't;
        // once past the limit it swings around it.
        for (i in 0..74) {
            if (textFits) textPaint.textSize += 1f else textPaint.textSize -= 1f
            textPaint.getTextBounds(text, 0, text.length, result)
            textFits = fits(bounds, result)
        }

        //tweak textSize in bigger direction while it still fits
        for (i in 0..9) {
            if (!textFits) {
                break
            }
            textPaint.textSize += .5f
            textPaint.getTextBounds(text, 0, text.length, result)
            textFits = fits(bounds, result)
        }
        //tweak textSize in smaller direction till it fits
        for (i in 0..24) {
            if (textFits) {
                break
            }
            textPaint.textSize -= .25f
            textPaint.getTextBounds(text, 0, text.length, result)
            textFits = fits(bounds, result)
        }

        return PointF((maxWidth.toFloat() - result.width()).absoluteValue / 2, (maxHeight.toFloat() - result.height()).absoluteValue / 2)
    }

    /**
     * Records the current textPaint.textSize with the word, so it must be called after the line's
     * size has been fitted.
     */
    private fun addWord(word: String, x: Int, y: Int, isUncertain: Boolean, startIndex: Int, endIndex: Int, rowNumber: Int) {
        val borders = getWordBorders(word, x, y)
        positionedWords.add(
            PositionedWordWithColor(
                word,
                PointF(x.toFloat(), y.toFloat()),
                textPaint.textSize,
                borders,
                isUncertain,
                startIndex,
                endIndex,
                rowNumber
            )
        )
    }

    /**
     * getTextBounds returns bounds relative to a baseline origin, so shifting by x and y gives the
     * rectangle that onDraw tests the click point against.
     */
    private fun getWordBorders(word: String, x: Int, y: Int): Rect {
        val rect = Rect()
        textPaint.getTextBounds(word, 0, word.length, rect)
        rect.top += y
        rect.bottom += y
        rect.right += x
        rect.left += x
        return rect
    }

    private fun fits(bounds: Rect, result: Rect): Boolean {
        return bounds.width() >= result.width() && bounds.height() >= result.height()
    }

    /**
     * Replaces each character with '*', so the edited word has no '?' markers and is drawn as
     * certain after relayout.
     */
    private fun maskWord(word: String): String {
        return buildString {
            for (char in word) {
                append('*')
            }
        }
    }

    /**
     * Only canContain == 1 changes editable, turning it off; any other value leaves the current
     * setting unchanged.
     */
    fun setLinesWithSize(lines: MutableList<RecognizedLine>, imageWidth: Int, imageHeight: Int, canContain: Int) {
        this.lines = lines
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        imageAspectRatio = imageWidth.toFloat() / imageHeight
        if (canContain == 1) editable = false
        layoutValid = false
    }

    /**
     * Splices word.value into its row in place of the inclusive range startIndex..endIndex and
     * stars its markers. For row "ab cd", replacing indexes 3..4 with "xyz" gives "ab xyz" with
     * markers ending in "***". Words other than the last include their trailing space in that
     * range.
     */
    fun applyEdit(word: EditWord) {
        lines?.let {
            val textStart = it[word.rowNumber].value.substring(0, word.startIndex)
            val textEnd = it[word.rowNumber].value.substring(word.endIndex + 1, it[word.rowNumber].value.length)

            val markerTextStart = it[word.rowNumber].uncertainRange.substring(0, word.startIndex)
            val markerTextEnd = it[word.rowNumber].uncertainRange.substring(word.endIndex + 1, it[word.rowNumber].value.length)
            val maskedWord = maskWord(word.value)

            Logger.debug("PreviewOcrOverlayView","$textStart ${word.value} $textEnd ${it[word.rowNumber].value.substring(word.startIndex, word.endIndex + 1)}")
            it[word.rowNumber].value = "$textStart${word.value}$textEnd"
            it[word.rowNumber].uncertainRange = "$markerTextStart$maskedWord$markerTextEnd"
            Logger.debug("PreviewOcrOverlayView","after ${it[word.rowNumber].value}")

            layoutValid = false
            invalidate()
        }
    }

    /**
     * Snapshot of the word selected during the last draw; null when the click point hit no word.
     */
    val editWord: EditWord?
        get() = editingWord?.let {
            EditWord(it.value, it.startIndex, it.endIndex, it.rowNumber)
        }

    private var editingWord: PositionedWordWithColor? = null


    /**
     * startIndex and endIndex are an inclusive character range in lines[rowNumber].value, and size
     * is the text size to draw with.
     */
    data class PositionedWordWithColor(
        val value: String,
        val position: PointF,
        val size: Float,
        val borders: Rect,
        val isUncertain: Boolean,
        val startIndex: Int,
        val endIndex: Int,
        val rowNumber: Int
    )

    /**
     * All three constructors apply the same setup: white anti-aliased 50px text and a black
     * background at alpha 175 of 255.
     */
    constructor(context: Context) : super(context) {
        textPaint.textSize = 50f
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true

        backgroundPaint.color = Color.BLACK
        backgroundPaint.alpha = 175
        backgroundPaint.isAntiAlias = true

        strokePaint.strokeWidth = 20f
        strokePaint.isAntiAlias = true
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        textPaint.textSize = 50f
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true

        backgroundPaint.color = Color.BLACK
        backgroundPaint.alpha = 175
        backgroundPaint.isAntiAlias = true

        strokePaint.strokeWidth = 20f
        strokePaint.isAntiAlias = true
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        textPaint.textSize = 50f
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true

        backgroundPaint.color = Color.BLACK
        backgroundPaint.alpha = 175
        backgroundPaint.isAntiAlias = true

        strokePaint.strokeWidth = 20f
        strokePaint.isAntiAlias = true
    }

    companion object
}
