/*
 * Converts a File into a FileProvider content uri under the given authority. FileProvider rejects
 * files outside its configured paths with IllegalArgumentException.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class BucketsFragmentGetSelectedUrisClosure4(val context: Context, val authority: String) : (File) -> Uri {
    override fun invoke(file: File): Uri = FileProvider.getUriForFile(context, authority, file)
}
