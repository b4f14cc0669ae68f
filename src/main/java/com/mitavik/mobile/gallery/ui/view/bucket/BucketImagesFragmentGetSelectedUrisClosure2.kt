package com.mitavik.mobile.gallery.ui.view.bucket

import android.net.Uri

/** Accepts file uris that have a non-blank path. */
class BucketImagesFragmentGetSelectedUrisClosure2 : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean = uri.scheme == "file" && uri.path?.isNotBlank() == true
}
