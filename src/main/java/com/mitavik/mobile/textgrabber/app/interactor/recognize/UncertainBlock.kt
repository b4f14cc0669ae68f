package com.mitavik.mobile.textgrabber.app.interactor.recognize

import android.os.Parcel
import android.os.Parcelable

/**
 * OCR recognition uncertain block. It is defined by [start] and [end] indices.
 * The symbol at [end] index is excluded.
 */
data class UncertainBlock(val start: Int, val end: Int) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(start)
        writeInt(end)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UncertainBlock> = object : Parcelable.Creator<UncertainBlock> {
            override fun createFromParcel(source: Parcel) = UncertainBlock(source)
            override fun newArray(size: Int) = arrayOfNulls<UncertainBlock>(size)
        }
    }
}
