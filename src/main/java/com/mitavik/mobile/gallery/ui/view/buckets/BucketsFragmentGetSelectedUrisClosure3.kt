/*
 * Turns a uri's path into a File, using an empty string when the uri has no path.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.net.Uri
import java.io.File

object BucketsFragmentGetSelectedUrisClosure3 : (Uri) -> File {
    override fun invoke(uri: Uri): File = File(uri.path ?: "")
}
