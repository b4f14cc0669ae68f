/*
 * A start and end pair that can be written to and read back from an Android Parcel, used for the
 * uncertain ranges in a recognition result.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class UncertainCharRange(val start: Int, val end: Int) : Parcelable {

    /**
     * Arguments are evaluated left to right, so the first int read becomes start and the second
     * becomes end, matching the order in writeToParcel.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(end)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UncertainCharRange> = object : Parcelable.Creator<UncertainCharRange> {
            override fun createFromParcel(source: Parcel): UncertainCharRange = UncertainCharRange(source)

            override fun newArray(size: Int): Array<UncertainCharRange?> = arrayOfNulls(size)
        }
    }
}
