/*
 * Maps a bucket image to its data uri.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.net.Uri
import com.mitavik.mobile.gallery.data.entity.BucketImage

object BucketsFragmentGetSelectedUrisClosure : (BucketImage) -> Uri {
    override fun invoke(image: BucketImage): Uri = image.data
}
