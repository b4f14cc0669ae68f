/*
 * Accepts a file only when the content resolver reports a PNG or JPEG MIME type for its file URI,
 * and logs every decision. The image file watcher below uses it to choose which files to report.
 */
package com.mitavik.mobile.gallery.interactor.fileobserver

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri

import com.mitavik.mobile.textgrabber.app.data.picture.getMimeType
import com.mitavik.mobile.utils.Logger

import java.io.File
import java.io.FileFilter

private val IMAGE_MIME_TYPES = arrayOf(
    "image/png",
    "image/jpeg",
    "image/jpg"
)

class GalleryImageFileFilter(private val contentResolver: ContentResolver) : FileFilter {

    @SuppressLint("LogNotTimber")
    override fun accept(file: File): Boolean {
        // A type outside the list, including no type at all, rejects the file.
        val accept = contentResolver.getMimeType(Uri.fromFile(file)) in IMAGE_MIME_TYPES
        Logger.a("GalleryImageFileFilter", "accept($file) = $accept")
        return accept
    }
}
