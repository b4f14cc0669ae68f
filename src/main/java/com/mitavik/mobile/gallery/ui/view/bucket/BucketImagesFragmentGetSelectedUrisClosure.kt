/*
 * A function object returning the data uri of a bucket image, usable wherever such a mapping is
 * expected.
 */
package com.mitavik.mobile.gallery.ui.view.bucket

import android.net.Uri
import com.mitavik.mobile.gallery.data.entity.BucketImage

/** Reads [BucketImage.data] of an image. */
class BucketImagesFragmentGetSelectedUrisClosure : (BucketImage) -> Uri {
    override fun invoke(image: BucketImage): Uri = image.data
}
