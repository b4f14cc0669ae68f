package com.mitavik.mobile.gallery.content

import android.content.Context
import android.support.v4.content.FileProvider

/** The gallery's file provider: picked image files leave the picker as its content uris. */
class GalleryProvider : FileProvider() {

    companion object {
        fun getAuthority(context: Context): String = context.packageName + ".gallery.provider"
    }
}
