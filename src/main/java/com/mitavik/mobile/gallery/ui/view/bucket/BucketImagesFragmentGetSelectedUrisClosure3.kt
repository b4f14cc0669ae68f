package com.mitavik.mobile.gallery.ui.view.bucket

import android.net.Uri
import java.io.File

/** Turns the path of a uri into a file. */
class BucketImagesFragmentGetSelectedUrisClosure3 : (Uri) -> File {
    override fun invoke(uri: Uri): File = File(uri.path ?: "")
}
