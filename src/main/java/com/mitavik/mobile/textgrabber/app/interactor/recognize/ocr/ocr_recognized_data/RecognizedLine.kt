/*
 * One recognized text line with its uncertainty mask and the scaled coordinates of its edges. It
 * is parcelled as two strings followed by four ints in a fixed order.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ocr_recognized_data

import android.os.Parcel
import android.os.Parcelable

data class RecognizedLine(var value: String,
                          var uncertainRange: String,
                          val startX: Int, val startY: Int,
                          val endX: Int, val endY: Int): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeString(uncertainRange)
        writeInt(startX)
        writeInt(startY)
        writeInt(endX)
        writeInt(endY)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecognizedLine> = object : Parcelable.Creator<RecognizedLine> {
            // Reads the fields in exactly the order writeToParcel writes them: value,
            // uncertainRange, startX, startY, endX, endY. Reordering either side would put values
            // into the wrong fields. A null string from the Parcel becomes empty.
            override fun createFromParcel(source: Parcel): RecognizedLine = with(source) {
                return RecognizedLine(
                    readString() ?: "", readString() ?: "",
                    readInt(), readInt(), readInt(), readInt()
                )
            }
            override fun newArray(size: Int): Array<RecognizedLine?> = arrayOfNulls(size)
        }
    }

}
