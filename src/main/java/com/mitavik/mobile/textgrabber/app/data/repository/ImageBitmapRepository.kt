/*
 * Abstraction that loads a Bitmap for an image Uri, possibly throwing IOException.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.graphics.Bitmap
import android.net.Uri

import java.io.IOException

interface ImageBitmapRepository {
    @Throws(IOException::class)
    fun getImage(imageUri: Uri): Bitmap
}
