/*
 * Holds recognized text and the character ranges marked uncertain, and lets them travel in an
 * Android Parcel. writeToParcel writes the text, then the typed list. The Parcel constructor reads
 * them back in the same order, so the two must change together.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class RecognitionResult(
    val text: String = "",
    val uncertainCharRanges: List<UncertainCharRange> = emptyList()
) : Parcelable {

    /**
     * A null string reads back as empty. The ArrayList is passed in empty, then filled in place by
     * readTypedList, which needs a mutable list.
     */
    constructor(source: Parcel) : this(source.readString() ?: "", ArrayList<UncertainCharRange>()) {
        source.readTypedList(uncertainCharRanges, UncertainCharRange.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeTypedList(uncertainCharRanges)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognitionResult> = object : Parcelable.Creator<RecognitionResult> {
            override fun createFromParcel(source: Parcel): RecognitionResult = RecognitionResult(source)

            override fun newArray(size: Int): Array<RecognitionResult?> = arrayOfNulls(size)
        }
    }
}
