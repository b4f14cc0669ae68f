package com.mitavik.mobile.gallery.ui.view.buckets

import android.net.Uri

// Accepts only file uris that have a non-blank path.
object BucketsFragmentGetSelectedUrisClosure2 : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean = uri.scheme == "file" && !uri.path.isNullOrBlank()
}
