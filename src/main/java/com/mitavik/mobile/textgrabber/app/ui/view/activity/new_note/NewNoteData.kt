/*
 * Carries a note's unlock flag and its recognition result between Android components as a
 * Parcelable. writeToParcel writes the flag as a string and then the result, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note

import android.os.Parcel
import android.os.Parcelable

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

import kotlin.jvm.JvmField

data class NewNoteData(val isUnlocked: Boolean, val recognitionResult: RecognitionResult) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewNoteData> {
            override fun createFromParcel(source: Parcel) =
                NewNoteData(source)

            override fun newArray(size: Int): Array<NewNoteData?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Fields must be read in the order writeToParcel wrote them; a missing string or any text
     * other than "true" gives false.
     */
    constructor(source: Parcel) : this(
        source.readString()?.toBoolean() ?: false,
        source.readParcelable<RecognitionResult>(RecognitionResult::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isUnlocked.toString())
        dest.writeParcelable(recognitionResult, flags)
    }

    override fun describeContents(): Int = 0
}
