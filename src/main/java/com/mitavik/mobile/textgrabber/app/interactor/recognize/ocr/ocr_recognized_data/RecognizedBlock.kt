/*
 * A parcelable block of RecognizedLine objects, written and read as one typed list so its line
 * order is kept across a Parcel.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data

import android.os.Parcel
import android.os.Parcelable

data class RecognizedBlock(val textLines: MutableList<RecognizedLine>): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(textLines)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedBlock> = object : Parcelable.Creator<RecognizedBlock> {
            // Starts from an empty list and lets readTypedList fill it with lines built by
            // RecognizedLine.CREATOR, mirroring writeTypedList in writeToParcel.
            override fun createFromParcel(source: Parcel): RecognizedBlock?
                = RecognizedBlock(mutableListOf<RecognizedLine>()).apply {
                    source.readTypedList(textLines, RecognizedLine.CREATOR)
                }
            override fun newArray(size: Int): Array<RecognizedBlock?> = arrayOfNulls(size)
        }
    }
}
