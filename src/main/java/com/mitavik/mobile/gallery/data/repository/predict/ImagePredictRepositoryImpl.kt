/*
 * Decides whether a gallery image counts as "Cropable" by running it through an on-device
 * classifier model that is loaded lazily. predict only checks that the image's file URI points to
 * a non-empty file whose bounds can be decoded, and then emits the same image. findPrediction runs
 * the full pipeline: it reads the bounds, picks a power-of-two sample size, and decodes a
 * subsampled bitmap. It then scales that bitmap to the model input size, packs its pixels into a
 * direct buffer, runs the shared interpreter under a lock and takes the top-scoring label. The
 * file reading and decoding steps run on the io scheduler. Scaling and inference move to the
 * computation scheduler.
 */
package com.mitavik.mobile.gallery.data.repository.predict

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.Size
import com.mitavik.mobile.gallery.data.source.custom.NeuralNetwork
import com.mitavik.mobile.gallery.data.source.custom.PredictResult
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.rxjava.printStackTrace
import com.mitavik.mobile.utils.Logger
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A single NeuralNetwork instance is shared by every findPrediction call on this repository, so
 * its interpreter is guarded by a lock during inference.
 */
class ImagePredictRepositoryImpl @Inject constructor(
        context: Context,
        private val schedulers: SchedulerProvider
) : ImagePredictRepository {
    companion object {
        /**
         * Serves three purposes: it is the network's input width and height, the target size for
         * createScaledBitmap, and the divisor used when choosing the decode sample size.
         */
        val modelInputSize = Size(224, 224)
        /**
         * Passed to the network as its label list. The argmax index in findPrediction is looked up
         * in the network's labels, so this order must match the order of the model's output
         * scores.
         */
        val classLabels = arrayOf("Cropable", "NotCropable")
        /**
         * If the winning label is in this list, findPrediction emits the image; any other label
         * makes it complete empty.
         */
        val cropableLabels = arrayOf("Cropable")

        private const val TAG = "ImagePredictRepositoryImpl"
    }

    /**
     * Built once, on first access from the inference step, even when several calls race. A
     * construction failure is logged and cached as null, so it is not retried, and every later
     * classification fails with NullPointerException.
     */
    private val neuralNetwork by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            NeuralNetwork(
                    context,
                    "CropableClassifierV1.tflite",
                    classLabels,
                    modelInputSize.width,
                    modelInputSize.height,
                    3,
                    "input_1",
                    false
            )
        } catch (ex: Throwable) {
            Logger.e(TAG, "Failed to initialize neural network", ex)
            null
        }
    }

    /**
     * Performs no classification. It succeeds with the same image once the file checks pass and
     * the bounds decode; otherwise it fails with IOException.
     */
    override fun predict(image: BucketImage): Single<BucketImage> =
            // Read only the image bounds without decoding the whole bitmap
            Single.create<Size> { emitter ->
                val uri = image.data
                val start = System.nanoTime()
                // Only file: URIs are accepted. Any other scheme, such as content:, ends the
                // Single with an IOException.
                if (uri.scheme != "file") {
                    if (!emitter.isDisposed) emitter.onError(IOException("Image(data=$uri) is not a valid file"))
                    return@create
                }
                val path = uri.path
                val file = File(path)

                if (!file.exists() && !emitter.isDisposed) {
                    emitter.onError(IOException("File=$file is not exists"))
                    return@create
                }

                if (file.length() < 1 && !emitter.isDisposed) {
                    emitter.onError(IOException("File=$file is empty"))
                    return@create
                }

                // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
                // outWidth and outHeight. These stay non-positive when the file cannot be decoded.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, options)
                val duration = System.nanoTime() - start
                Logger.d(TAG, "Image size = (${options.outWidth}, ${options.outHeight}) detected in $duration ns (${TimeUnit.NANOSECONDS.toMillis(duration)} ms) for $uri")
                if (!emitter.isDisposed) {
                    // Both dimensions must be at least 1. Otherwise the image is treated as
                    // unreadable.
                    if (options.outWidth >= 1 && options.outHeight >= 1) {
                        emitter.onSuccess(Size(options.outWidth, options.outHeight))
                    } else {
                        emitter.onError(IOException("Failed to load size for image=$file"))
                    }
                }
            }.map { image }
                    .doOnError(printStackTrace())

    /**
     * Emits the image if the model labels it cropable, completes empty if it does not, and errors
     * on file, decode or model failures.
     */
    override fun findPrediction(image: BucketImage): Maybe<BucketImage> =
            Single.create<Size> { emitter ->
                val uri = image.data
                val start = System.nanoTime()
                if (uri.scheme != "file") {
                    if (!emitter.isDisposed) emitter.onError(IOException("Image(data=$uri) is not a valid file"))
                    return@create
                }
                val path = uri.path
                val file = File(path)

                if (!file.exists() && !emitter.isDisposed) {
                    emitter.onError(IOException("File=$file is not exists"))
                    return@create
                }

                if (file.length() < 1 && !emitter.isDisposed) {
                    emitter.onError(IOException("File=$file is empty"))
                    return@create
                }

                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, options)
                val duration = System.nanoTime() - start
                Logger.d(TAG, "Image size = (${options.outWidth}, ${options.outHeight}) detected in $duration ns (${TimeUnit.NANOSECONDS.toMillis(duration)} ms) for $uri")
                if (!emitter.isDisposed) {
                    if (options.outWidth >= 1 && options.outHeight >= 1) {
                        emitter.onSuccess(Size(options.outWidth, options.outHeight))
                    } else {
                        emitter.onError(IOException("Failed to load size for image=$file"))
                    }
                }
            }
                    .map { size: Size ->
                        val widthScale = size.width / modelInputSize.width
                        // The integer ratios are floored to a power of two, because the decoder
                        // works with power-of-two sample sizes. Example: 4000x3000 gives 17 and
                        // 13, min 13, highestOneBit 8, so the decode is about 500x375, which stays
                        // at least 224 on both sides. For images smaller than 224 the ratio is 0,
                        // and max(1, …) turns it into 1.
                        val heightScale = size.height / modelInputSize.height
                        Math.max(1, Integer.highestOneBit(Math.min(widthScale, heightScale)))
                    }
                    .flatMap { inSampleSize ->
                        Single.create<Bitmap> { emitter ->
                            val uri = image.data
                            val start = System.nanoTime()
                            if (uri.scheme != "file") {
                                if (!emitter.isDisposed) emitter.onError(IOException("Image(data=$uri) is not a valid file"))
                                return@create
                            }
                            val path = uri.path
                            // A null path becomes an empty File, which then fails the existence
                            // check.
                            val file = File(path ?: "")

                            if (!file.exists() && !emitter.isDisposed) {
                                emitter.onError(IOException("File=$file is not exists"))
                                return@create
                            }

                            if (file.length() < 1 && !emitter.isDisposed) {
                                emitter.onError(IOException("File=$file is empty"))
                                return@create
                            }
                            val duration = System.nanoTime() - start
                            Logger.d(TAG, "Bitmap file checks passed in $duration ns (${TimeUnit.NANOSECONDS.toMillis(duration)} ms) for $uri")
                            val start1 = System.nanoTime()
                            // ARGB_8888 makes getPixels below return packed 0xAARRGGBB ints, which
                            // the byte shifts rely on.
                            val options = BitmapFactory.Options().apply {
                                inPreferredConfig = Bitmap.Config.ARGB_8888
                                this.inSampleSize = inSampleSize
                                inJustDecodeBounds = false
                            }
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                            val duration1 = System.nanoTime() - start1
                            Logger.d(TAG, "Bitmap loaded in sample size = $inSampleSize (${bitmap.width}, ${bitmap.height}) in $duration1 ns (${TimeUnit.NANOSECONDS.toMillis(duration1)} ms) for $uri")
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(bitmap)
                            }
                        }
                    }
                    .observeOn(schedulers.computationScheduler)
                    .map { bitmap: Bitmap ->
                        val start1 = System.nanoTime()
                        var scaled: Bitmap? = null
                        try {
                            // createScaledBitmap can return the source itself when it is already
                            // 224x224. The finally block recycles the source only when a different
                            // bitmap came back, or when scaling threw and scaled is still null, so
                            // the bitmap passed downstream is never recycled.
                            Bitmap.createScaledBitmap(bitmap, modelInputSize.width, modelInputSize.height, true).also { scaled = it }
                        } finally {
                            if (scaled !== bitmap) bitmap.recycle()
                        }.also { result ->
                            val duration1 = System.nanoTime() - start1
                            Logger.d(TAG, "Bitmap downscaled in $duration1 ns (${TimeUnit.NANOSECONDS.toMillis(duration1)} ms) for ${image.data}")
                        }
                    }
                    .subscribeOn(schedulers.io())
                    .flatMap { bitmap: Bitmap ->
                        Single.create<PredictResult> { emitter ->
                            val start1 = System.nanoTime()
                            val categoryLabels = neuralNetwork?.run {
                                // One image with inputHeight*inputWidth*numChannels channels. For
                                // example, a 224x224, 3-channel input at 4 bytes per channel needs
                                // 602112 bytes. Native byte order is set before any put, so the
                                // interpreter reads the floats correctly.
                                val byteBuffer = ByteBuffer.allocateDirect(1 * inputHeight * inputWidth * bytesPerChannel * numChannels)
                                byteBuffer.rewind()
                                byteBuffer.order(ByteOrder.nativeOrder())
                                // Sized to the network input. This matches the bitmap only because
                                // the bitmap was just scaled to modelInputSize, which is also the
                                // size the network was given.
                                val firstPixel = IntArray(inputHeight * inputWidth)
                                bitmap.getPixels(firstPixel, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                var pixel = 0
                                val numPixels = inputHeight * inputWidth
                                // Alpha is dropped and channels are written in R, G, B order. The
                                // quantized branch writes raw bytes from 0 to 255. The float
                                // branch divides by 255, so a red value of 0x80 (128) becomes
                                // about 0.502.
                                if (isQuantized) {
                                    // Quantized model
                                    for (i in 0 until numPixels) {
                                        val `val` = firstPixel[pixel++]
                                        byteBuffer.put((`val` shr 16 and 0xFF).toByte())
                                        byteBuffer.put((`val` shr 8 and 0xFF).toByte())
                                        byteBuffer.put((`val` and 0xFF).toByte())
                                    }
                                } else { // else Float model
                                    for (i in 0 until numPixels) {
                                        val `val` = firstPixel[pixel++]
                                        byteBuffer.putFloat(((`val` shr 16 and 0xFF) / 255.0f))
                                        byteBuffer.putFloat(((`val` shr 8 and 0xFF) / 255.0f))
                                        byteBuffer.putFloat((`val` and 0xFF) / 255.0f)
                                    }
                                }
                                // One batch row holding one score per label, which interpreter.run
                                // fills in place.
                                val preResults = Array(1) { FloatArray(labels.size) }
                                // The interpreter is shared across concurrent calls. The input
                                // resize to batch 1 and the run are therefore done as one locked
                                // step, so another call cannot interleave between them.
                                val firstPreResult = synchronized(this) {
                                    val inputIdx = interpreter.getInputIndex(inputName)
                                    interpreter.resizeInput(inputIdx, intArrayOf(1, inputWidth, inputHeight, numChannels))
                                    interpreter.run(byteBuffer, preResults)
                                    preResults[0]
                                }

                                // Plain argmax: a score replaces the current best only if it is
                                // strictly greater, so ties keep the lower index. Example: scores
                                // [0.3, 0.7] give index 1, which maps to labels[1].
                                IntArray(1).run {
                                    for (i in 0 until 1) {
                                        var max = firstPreResult[0]
                                        var index = 0
                                        for (j in firstPreResult.indices) {
                                            val result = firstPreResult[j]
                                            if (result > max) {
                                                max = result
                                                index = j
                                            }
                                        }
                                        set(i, index)
                                    }
                                    // The confidence is the raw model score at the winning index.
                                    // It is not normalized here.
                                    PredictResult(labels[get(0)], preResults[0][get(0)])
                                }
                            }
                            val duration1 = System.nanoTime() - start1
                            Logger.d(TAG, "Bitmap classified in $duration1 ns (${TimeUnit.NANOSECONDS.toMillis(duration1)} ms) for ${image.data}")
                            if (!emitter.isDisposed) {
                                // A null result here means neuralNetwork failed to initialize and
                                // run was never entered.
                                if (categoryLabels == null) {
                                    emitter.onError(NullPointerException("Neural network is not initialized"))
                                } else {
                                    emitter.onSuccess(categoryLabels)
                                }
                            }
                        }
                    }
                    .flatMapMaybe { result ->
                        Logger.d(TAG, "Image=${image.data} has been classified as '${result.category}' with confidence=${result.confidence}")
                        // A cropable result yields the image itself. A non-cropable result
                        // completes the Maybe with no value and no error.
                        if (result.category in cropableLabels) {
                            Maybe.just(image)
                        } else {
                            Maybe.empty()
                        }
                    }
                    .doOnSubscribe {
                        // Logged at subscription time, before any file access.
                        Logger.d(TAG, "Processing image=${image.data}")
                    }
                    .doOnError(printStackTrace())
}
