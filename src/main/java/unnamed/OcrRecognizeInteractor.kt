/*
 * Runs OCR on an image and reports it as a stream of progress events followed by one result event,
 * or an error. Inside an Observable on the computation scheduler, recognize loads and crops the
 * bitmap, then runs the recognizer. It passes a RecognizerCallback that relays progress, records
 * failure, and writes the detected orientation into a shared RotationHolder. After recognition,
 * rotateAndSave reads that holder to rotate the crop and save it as a JPEG. The result is built
 * from the converted OCR output, the source languages and the rotated size, and all bitmaps and
 * the recognizer are released in finally.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.mitavik.mobile.rtr.Language as LanguageCode
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.ImageRotation
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeEvent
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeProgressEvent
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RecognizeSuccessEvent
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.RotationHolder
import com.mitavik.mobile.textgrabber.app.util.safeRecycle
import com.mitavik.mobile.textgrabber.utils.PathUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class OcrRecognizeInteractor(
    private val schedulers: SchedulerProvider,
    private val rtrEngineHolder: RtrEngineHolder,
    private val imageBitmapRepository: ImageBitmapRepository,
    private val recognizePreferences: LanguageListStore,
    private val applyCropInteractor: BitmapCropper,
    private val rawToSafeOcrResultConverter: RawOcrResultConverter,
    private val safeOcrResultFormatter: SafeOcrResultFormatter
) {

    fun recognize(
        imageUri: Uri,
        cropParams: CropState
    ): Observable<RecognizeEvent> {
        return Observable
            .create<RecognizeEvent> { emitter ->
                var originalBitmap: Bitmap? = null
                var croppedBitmap: Bitmap? = null
                var rotatedBitmap: Bitmap? = null
                var textRecognizer: OcrSession? = null

                try {
                    emitter.onNext(RecognizeProgressEvent(0))

                    System.gc()

                    originalBitmap = imageBitmapRepository.getImage(imageUri)
                    croppedBitmap = applyCropInteractor.crop(originalBitmap, cropParams)
                    // Starts at no rotation; the callback may overwrite it during recognize, so it
                    // must only be read after recognition returns, as rotateAndSave does.
                    val rotation = RotationHolder(ImageRotation.ROTATION_0)

                    Logger.info(TAG, "Image cropped to size (" + croppedBitmap.width + ", " + croppedBitmap.height + ")")
                    textRecognizer = createRecognizer()
                    val callback = RecognizerCallback(emitter)
                    callback.setOrientation(rotation)
                    // Blocks until recognition ends, calling the callback with progress and
                    // orientation along the way.
                    val ocrResult = textRecognizer.recognize(croppedBitmap, callback)

                    rotatedBitmap = rotateAndSave(croppedBitmap, rotation)
                    // When the callback has already sent onError, the stream has terminated, so no
                    // result or completion is emitted.
                    if (!callback.isFailed()) {
                        val safeOcrResult = rawToSafeOcrResultConverter.convert(ocrResult)
                        // Dimensions come from the rotated bitmap, so an 800x600 crop detected at
                        // 90 degrees reports 600x800. Languages become a set, so repeated codes
                        // collapse.
                        emitter.onNext(RecognizeSuccessEvent(RecognitionResultBuilder().build(safeOcrResult, collectLanguages().toSet(), rotatedBitmap!!.width, rotatedBitmap!!.height)))
                        emitter.onComplete()
                    }
                } catch (throwable: Throwable) {
                    if (!emitter.isDisposed) {
                        emitter.onError(throwable)
                    }
                } finally {
                    // Runs on success and failure alike. Without rotation, rotatedBitmap is the
                    // same object as croppedBitmap.
                    originalBitmap.safeRecycle()
                    croppedBitmap.safeRecycle()
                    rotatedBitmap.safeRecycle()
                    textRecognizer?.close()
                }

            }
            .subscribeOn(schedulers.computation())
    }

    /**
     * Returns the input itself when the rotation is zero, otherwise a new rotated bitmap. Either
     * way it overwrites cropped.jpeg in the temp directory with a JPEG at quality 75.
     */
    private fun rotateAndSave(bitmap: Bitmap, rotationHolder: RotationHolder): Bitmap {
        var rotatedBitmap = bitmap
        if (rotationHolder.rotation != ImageRotation.ROTATION_0) {
            val matrix = Matrix()
            matrix.postRotate(rotationHolder.rotation.degrees)
            rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true)
        }
        val path = File(PathUtils.getTempPhotosPath())
        if (!path.exists()) {
            PathUtils.createTempPhotosDir()
        }

        val croppedImageFile = File(PathUtils.getTempPhotosPath(), CROPPED_IMAGE_FILENAME)
        if (croppedImageFile.exists()) {
            croppedImageFile.delete()
        }

        try {
            FileOutputStream(File(PathUtils.getTempPhotosPath(), CROPPED_IMAGE_FILENAME)).use({ out ->
                rotatedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    75,
                    out
                )
            })
        } catch (e: FileNotFoundException) {
            Logger.error(TAG, e.message.toString())
        }
        return rotatedBitmap
    }

    /**
     * Throws IllegalStateException when the engine yields no recognizer. Otherwise it sets the
     * recognizer's languages before returning it.
     */
    private fun createRecognizer(): OcrSession {
        val recognizer = rtrEngineHolder.getEngine().createSession()
        if (recognizer == null) {
            throw IllegalStateException("Null recognizer is returned by sdk")
        } else {
            val languages = collectLanguages()
            recognizer.getListener().setLanguages(*languages)
            return recognizer
        }
    }

    /**
     * Maps each preferred source language to its translation code, keeping the preference order.
     * The result may contain nulls.
     */
    private fun collectLanguages(): Array<LanguageCode?> {
        val languages = recognizePreferences.getSourceLanguages()
        val languageCodes = ArrayList<LanguageCode?>(languages.size) as MutableList<LanguageCode?>
        for (language in languages) {
            languageCodes.add(language.getRtrLanguage())
        }

        return languageCodes.toTypedArray()
    }

    /**
     * Bridges recognizer events to the emitter and keeps the failure flag and orientation that
     * recognize reads afterward.
     */
    private class RecognizerCallback
        (private val emitter: ObservableEmitter<RecognizeEvent>) : OcrSession.ProgressCallback {

        private var lastProgress: Int = 0
        private var failed: Boolean = false
        private var orientation: RotationHolder? = null

        fun setOrientation(rotationHolder: RotationHolder) {
            this.orientation = rotationHolder
        }

        override fun onError(e: Exception) {
            if (!this.emitter.isDisposed()) {
                this.emitter.onError(e)
                this.failed = true
            }

        }

        // Emits only increases in progress, so a report of 30 after 40 is dropped. Returns true
        // once the subscriber has disposed, false otherwise.
        override fun onWarning(progress: Int, warning: OcrSession.RecognitionWarning): Boolean {
            if (this.emitter.isDisposed()) {
                return true
            } else {
                if (this.lastProgress < progress) {
                    this.lastProgress = progress
                    this.emitter.onNext(RecognizeProgressEvent(progress))
                }

                return false
            }
        }

        // The value is in degrees. Anything other than 90, 180 or 270, including negatives, maps
        // to no rotation.
        override fun onProgress(orientation: Int) {
            if (this.orientation != null)
                this.orientation!!.rotation = when (orientation) {
                    90 -> ImageRotation.ROTATION_90
                    180 -> ImageRotation.ROTATION_180
                    270 -> ImageRotation.ROTATION_270
                    else -> ImageRotation.ROTATION_0
                }

            Logger.debug(TAG, "Orientation: $orientation")
        }

        fun isFailed(): Boolean {
            return this.failed
        }
    }

    companion object {
        private const val CROPPED_IMAGE_FILENAME = "cropped.jpeg"
        private const val TAG = "OcrRecognizeInteractor"
    }

}
