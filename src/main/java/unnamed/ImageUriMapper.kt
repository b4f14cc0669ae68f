package unnamed

import android.net.Uri

/** Maps a gallery image to the uri of its data. */
internal object ImageUriMapper : (BucketImage) -> Uri {
    override fun invoke(image: BucketImage): Uri = image.data
}
