/*
 * Turns an image Uri into a Bitmap no larger than 4000 by 4000 pixels. getImage reads the
 * dimensions, derives a power-of-two sample size so the decoder skips pixels, decodes with EXIF
 * orientation applied, then downscales whatever still exceeds the bounds, recycling the
 * intermediate bitmap.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.util.getImageSize
import com.mitavik.mobile.textgrabber.app.util.safeRecycle
import com.mitavik.mobile.utils.ImageDownscaleUtils

import java.io.IOException

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import unnamed.ExifBitmap
import unnamed.Logger

class DownSampleImageBitmapRepository
@Inject
constructor() : ImageBitmapRepository {

    companion object {
        private const val TAG = "DownSampleImageBitmapRepository"
        private const val MAX_WIDTH = 4000
        private const val MAX_HEIGHT = 4000
    }

    @Throws(OutOfMemoryError::class, IllegalStateException::class, IOException::class)
    override fun getImage(imageUri: Uri): Bitmap {
        val size: Pair<Int, Int> = getImageSize(imageUri)
        // We need to load big image to device memory and resample it to most acceptable size.
        val inSampleSize: Int = getInSampleSize(size.first, size.second, MAX_WIDTH, MAX_HEIGHT)
        return App.appContext.contentResolver.openInputStream(imageUri).use { stream ->
            val options = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                this.inJustDecodeBounds = false
            }
            var orientedBitmap: Bitmap? = null
            var resampledBitmap: Bitmap? = null
            try {
                // A null decode result becomes an IOException, so callers never get a null bitmap.
                orientedBitmap = ExifBitmap(stream).decodeWithExif(options)
                        ?: throw IOException("Can't load image bitmap")
                Logger.info(
                    TAG, "Image loaded in memory with size: " +
                            "(${orientedBitmap.width}, ${orientedBitmap.height})"
                )
                // Sampling follows the smaller ratio, so the decoded bitmap can still exceed the
                // bounds; this step handles the rest.
                resampledBitmap = ImageDownscaleUtils.downscaleIfNeed(
                    orientedBitmap, MAX_WIDTH, MAX_HEIGHT
                )
                Logger.info(
                    TAG, "Image scaled to: " +
                            "(${resampledBitmap.width}, ${resampledBitmap.height})"
                )
                resampledBitmap
            } finally {
                // If no downscale was needed both references point to the returned bitmap, which
                // must not be recycled.
                if (resampledBitmap != orientedBitmap) {
                    orientedBitmap.safeRecycle()
                }
            }
        }
    }

    // Smaller ratio rounded down to a power of two, at least 1: 16000x12000 gives min(3, 4) = 3,
    // so 2; 1000x800 gives 0, clamped to 1.
    private fun getInSampleSize(inWidth: Int, inHeight: Int, outWidth: Int, outHeight: Int): Int {
        return max(1, Integer.highestOneBit(min(inHeight / outHeight, inWidth / outWidth)))
    }
}
