/*
 * Top-level parcelable OCR text made of blocks of lines plus the recognition languages as wrapped
 * ints. Parcelling writes the blocks first and then the languages, and the CREATOR reads them back
 * in that same order into fresh empty lists. getPlainText flattens all blocks into a single
 * string.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data

import android.os.Parcel
import android.os.Parcelable

data class RecognizedText(val textBlocks: MutableList<RecognizedBlock>,
                          val recognitionLanguages: MutableList<IntWrapper>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(textBlocks)
        writeTypedList(recognitionLanguages)
    }

    // Concatenates the values of all lines of all blocks without separators
    fun getPlainText(): String {
        val boxText = StringBuilder()
        for (textBlockIndex in 0 until textBlocks.size) {
            val textBlock = textBlocks[textBlockIndex]
            for (textLineIndex in 0 until textBlock.textLines.size) {
                val textLine = textBlock.textLines[textLineIndex]

                var chars = textLine.value

                // Lines "Hello" and "World" yield "HelloWorld", since no spaces or line breaks are
                // inserted.
                boxText.append(chars)
            }
        }

        return boxText.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedText> = object : Parcelable.Creator<RecognizedText> {
            override fun createFromParcel(source: Parcel): RecognizedText {
                // The lists are filled in place after construction, so the new object holds the
                // very lists that readTypedList populates.
                return RecognizedText(mutableListOf(), mutableListOf()).apply {
                    // Blocks must be read before languages to match the order in writeToParcel.
                    source.readTypedList(textBlocks, RecognizedBlock.CREATOR)
                    source.readTypedList(recognitionLanguages, IntWrapper.CREATOR)
                }
            }
            override fun newArray(size: Int): Array<RecognizedText?> = arrayOfNulls(size)
        }
    }
}
