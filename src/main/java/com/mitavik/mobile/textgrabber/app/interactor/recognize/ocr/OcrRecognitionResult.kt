/*
 * Holds an OCR result together with its image width and height, and makes it Parcelable so it can
 * be passed between Android components. CREATOR rebuilds an instance through the Parcel
 * constructor, which has to read the fields in the same order that writeToParcel writes them.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import android.os.Parcel
import android.os.Parcelable

import unnamed.RecognizedText

data class OcrRecognitionResult(
        val width: Int,
        val height: Int,
        val recognizedText: RecognizedText
) : Parcelable {

    /**
     * Reads width, then height, then the text, matching writeToParcel; a null text fails with
     * IllegalArgumentException.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readParcelable<RecognizedText>(RecognizedText::class.java.classLoader)
                    ?: throw IllegalArgumentException("Required value was null.")
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(width)
        writeInt(height)
        writeParcelable(recognizedText, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OcrRecognitionResult> = object : Parcelable.Creator<OcrRecognitionResult> {
            override fun createFromParcel(source: Parcel): OcrRecognitionResult = OcrRecognitionResult(source)
            override fun newArray(size: Int): Array<OcrRecognitionResult?> = arrayOfNulls(size)
        }
    }
}
