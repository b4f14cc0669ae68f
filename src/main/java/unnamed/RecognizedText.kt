/*
 * Holds OCR output as blocks of lines with positions scaled to the bitmap and language ordinals,
 * in a form that can be passed through an Android Parcel. One constructor builds it from a
 * SafeOcrResult, and toSafeResult turns it back into a SafeOcrResult-based adapter for formatting. Parcel
 * reading and writing handle the block list first and the language list second.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine

class RecognizedText(
    val textBlocks: List<RecognizedBlock>,
    private val recognitionLanguages: List<IntWrapper>,
): Parcelable {

    /**
     * Coordinates are scaled to 0–1000 of the bitmap size with integer division, e.g. left 50 on a
     * 200-wide bitmap gives 250; a zero width or height throws ArithmeticException. startY comes
     * from bounds.bottom and endY from bounds.top.
     */
    constructor(
        safeOcrResult: SafeOcrResult,
        languages: Set<LanguageCode>,
        safeOcrResultBitmapWidth: Int,
        safeOcrResultBitmapHeight: Int,
    ): this(
        textBlocks = buildList {
            for (textBlock in safeOcrResult.textBlocks) {
                val textLines = buildList {
                    for (textLine in textBlock.textLines) {
                        add(RecognizedLine(
                            textLine.text,
                            textLine.charInfos
                                .map { if (it.isUncertain) '?' else '*' }
                                .joinToString(separator = ""),
                            (textLine.rect.left * 1000) / safeOcrResultBitmapWidth,
                            (textLine.rect.bottom * 1000) / safeOcrResultBitmapHeight,
                            (textLine.rect.right * 1000) / safeOcrResultBitmapWidth,
                            (textLine.rect.top * 1000) / safeOcrResultBitmapHeight,
                        ))
                    }
                }
                // Blocks without lines are left out, while lines with empty text are kept.
                if (textLines.isEmpty()) {
                    continue
                }
                add(RecognizedBlock(textLines))
            }
        },
        recognitionLanguages = languages
            .toList()
            .map { IntWrapper(it.ordinal) },
    )

    /**
     * Starts with empty ArrayLists that readTypedList fills, in the same order writeToParcel
     * writes them.
     */
    constructor(source: Parcel): this(ArrayList(), ArrayList()) {
        source.readTypedList(textBlocks, RecognizedBlock.CREATOR)
        source.readTypedList(recognitionLanguages, IntWrapper.CREATOR)
    }

    /**
     * Concatenates line values with no separator between lines or blocks.
     */
    fun getText(): String {
        return buildString {
            for (textBlock in textBlocks) {
                val textLines = textBlock.textLines
                for (textLine in textLines) {
                    append(textLine.value)
                }
            }
        }
    }

    /**
     * Only line text and languages are carried over; coordinates and uncertainty indicators are
     * not, and each character becomes a default SafeOcrCharInfo. Ordinals are mapped back through
     * LanguageCode.values(), so the enum order must match the one used when they were stored.
     */
    fun toSafeResult(): OcrFormatterAdapter {
        return OcrFormatterAdapter(
            SafeOcrResult(
                textBlocks = textBlocks.map { textBlock ->
                    SafeOcrTextBlock(
                        textLines = textBlock.textLines.map { recognizedLine ->
                            SafeOcrTextLine.create(
                                text = recognizedLine.value,
                                charInfos = recognizedLine.value
                                    .map { SafeOcrCharInfo() }
                            )
                        }
                    )
                }
            ),
            recognitionLanguages
                .map { LanguageCode.values()[it.value] }
                .toSet()
        )
    }

    /**
     * Blocks and lines are rebuilt as new objects, while the language list is passed as the same
     * instance.
     */
    fun copy(): RecognizedText {
        return RecognizedText(
            textBlocks.map { textBlock ->
                RecognizedBlock(
                    textBlock.textLines.map { textLine ->
                        RecognizedLine(
                            textLine.value,
                            textLine.uncertainRange,
                            textLine.startX,
                            textLine.startY,
                            textLine.endX,
                            textLine.endY,
                        )
                    }
                )
            },
            recognitionLanguages,
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(textBlocks)
        dest.writeTypedList(recognitionLanguages)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecognizedText) return false

        if (textBlocks != other.textBlocks) return false
        if (recognitionLanguages != other.recognitionLanguages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textBlocks.hashCode()
        result = 31 * result + recognitionLanguages.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecognizedText(textBlocks=$textBlocks, recognitionLanguages=$recognitionLanguages)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedText> = object : Parcelable.Creator<RecognizedText> {
            override fun createFromParcel(source: Parcel): RecognizedText = RecognizedText(source)

            override fun newArray(size: Int): Array<RecognizedText?> = arrayOfNulls(size)
        }
    }
}
