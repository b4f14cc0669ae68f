/*
 * Wraps one Int as a Parcelable so it can go into typed Parcel lists, as RecognizedText does with
 * language ordinals.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data

import android.os.Parcel
import android.os.Parcelable

data class IntWrapper(val value: Int) : Parcelable {
    /**
     * Reads back the single int that writeToParcel writes.
     */
    constructor(source: Parcel) : this (
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntWrapper> = object : Parcelable.Creator<IntWrapper> {
            override fun createFromParcel(source: Parcel): IntWrapper = IntWrapper(source)
            override fun newArray(size: Int): Array<IntWrapper?> = arrayOfNulls(size)
        }
    }
}
