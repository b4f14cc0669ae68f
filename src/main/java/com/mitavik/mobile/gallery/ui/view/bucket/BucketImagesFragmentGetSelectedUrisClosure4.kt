package com.mitavik.mobile.gallery.ui.view.bucket

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Maps a file to its content uri through the file provider of [authority]. */
class BucketImagesFragmentGetSelectedUrisClosure4(
    val context: Context,
    val authority: String
) : (File) -> Uri {
    override fun invoke(file: File): Uri = FileProvider.a(context, authority).b(file)
}
