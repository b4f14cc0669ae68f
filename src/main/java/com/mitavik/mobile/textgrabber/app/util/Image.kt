/*
 * Reads an image's size from a URI through the crop library. A null answer becomes a zero size,
 * and the integer variant truncates the float width and height.
 */
package com.mitavik.mobile.textgrabber.app.util

import android.net.Uri

import com.mitavik.mobile.crop.ImageFactory
import com.mitavik.mobile.crop.units.CropSize
import com.mitavik.mobile.textgrabber.app.App

private val NO_SIZE = CropSize(0f, 0f)

fun getImageCropSize(imageUri: Uri): CropSize {
    return ImageFactory.getImageSize(App.appContext, imageUri) ?: NO_SIZE
}

fun getImageSize(imageUri: Uri): Pair<Int, Int> {
    val imageCropSize = getImageCropSize(imageUri)
    return Pair(imageCropSize.width.toInt(), imageCropSize.height.toInt())
}
