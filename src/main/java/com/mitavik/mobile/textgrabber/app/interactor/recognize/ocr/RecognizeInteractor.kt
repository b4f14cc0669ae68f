/*
 * Runs text recognition on an image as an RxJava Observable. The image is loaded and cropped, then
 * passed to a recognizer built from the global engine with the preferred languages. The raw result
 * is converted and then formatted. Progress arrives as RecognizeProgressEvent and the result as
 * one RecognizeSuccessEvent followed by completion. A private callback sends engine progress and
 * errors into the same emitter, and bitmaps and the recognizer are released in a finally block.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import android.graphics.Bitmap
import android.net.Uri

import com.mitavik.mobile.crop.units.CropParams
import com.mitavik.mobile.rtr.IRecognitionCoreAPI
import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.recognizeEngine
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.safeRecycle

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import javax.inject.Inject

class RecognizeInteractor @Inject constructor(
        private val schedulers: SchedulerProvider,
        private val imageBitmapRepository: ImageBitmapRepository,
        private val recognizePreferences: RecognizePreferences,
        private val applyCropInteractor: ApplyCropInteractor,
        private val rawToSafeOcrResultConverter: RawToSafeOcrResultConverter,
        private val safeOcrResultFormatter: SafeOcrResultFormatter
) {
    companion object {
        private const val TAG = "RecognizeInteractor"
    }

    /**
     * Maps each stored language preference to the engine's language type, keeping preference
     * order. It is used both to configure the recognizer and to format the results.
     */
    private fun getRecognitionLanguages(): Array<Language> {
        return recognizePreferences.recognizeLanguages
                .map { it.rtrLanguage }
                .toTypedArray()
    }

    /**
     * Throws IllegalStateException if the engine is not initialized or returns no recognizer.
     * Otherwise it sets the recognition languages before returning the recognizer.
     */
    private fun getRecognizer(): IRecognitionCoreAPI {
        val taskFactory = recognizeEngine ?: throw IllegalStateException("Recognize engine not initialized")
        return (taskFactory.createRecognitionCoreAPI() ?: throw IllegalStateException("Null recognizer is returned by sdk"))
                .also {
                    val languages = getRecognitionLanguages()
                    it.textRecognitionSettings.setRecognitionLanguage(*languages)
                }
    }

    /**
     * Nothing runs until subscription, and the work then runs on the computation scheduler. Each
     * subscriber gets its own load, crop and recognizer.
     */
    fun recognize(imageUri: Uri, cropParams: CropParams): Observable<RecognizeEvent> {
        return Observable.create<RecognizeEvent> { emitter ->
            var image: Bitmap? = null
            var croppedBitmap: Bitmap? = null
            var recognizer: IRecognitionCoreAPI? = null
            try {
                // Progress starts at 0 so observers see activity before the slow load and crop
                // steps.
                emitter.onNext(RecognizeProgressEvent(0))

				// Invoke gc before heavy task
				System.gc()

                image = imageBitmapRepository.getImage(imageUri)
                croppedBitmap = applyCropInteractor.apply(image, cropParams)
                Logger.i(TAG, "Image cropped to size (${croppedBitmap.width}, ${croppedBitmap.height})")

                recognizer = getRecognizer()

                val callback = RecognitionCallback(emitter)
                val rawResults = recognizer.recognizeText(croppedBitmap, callback)
                // If the callback has already sent onError, stop here without converting; the
                // finally block still frees the resources.
                if (callback.isRecognitionError) {
                    return@create
                }
                val safeResults = rawToSafeOcrResultConverter.convert(rawResults)
                val formattedResult = safeOcrResultFormatter.format(safeResults, getRecognitionLanguages().toSet())
                emitter.onNext(RecognizeSuccessEvent(formattedResult))
                emitter.onComplete()
            } catch (t: Throwable) {
                // Skips onError after disposal, since RxJava would otherwise pass the error to its
                // global error handler.
                if (!emitter.isDisposed) {
                    emitter.onError(t)
                }
            } finally {
                // Runs on success, on error and on the early return. These variables may still be
                // null if an earlier step threw.
                image.safeRecycle()
                croppedBitmap.safeRecycle()
                recognizer?.close()
            }
        }.subscribeOn(schedulers.computation())
    }

    private class RecognitionCallback(
            private val emitter: ObservableEmitter<RecognizeEvent>
    ) : IRecognitionCoreAPI.TextRecognitionCallback {
        /**
         * Read after recognizeText returns, to decide whether to skip conversion. It is set only
         * when onError reached an emitter that was not disposed.
         */
        var isRecognitionError: Boolean = false

        /**
         * Progress is forwarded only when it is higher than this value, so repeated or lower
         * values are not sent. For example, the sequence 10, 10, 8, 15 emits only 10 and 15.
         */
        private var lastProgress = 0

        override fun onTextOrientationDetected(angle: Int) {
        }

        override fun onError(error: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(error)
                isRecognitionError = true
            }
        }

        /**
         * Returns true only after the emitter is disposed, and in that case emits nothing.
         */
        override fun onProgress(progress: Int, warning: IRecognitionCoreAPI.Warning?): Boolean {
            if (emitter.isDisposed) {
                return true
            }
            if (lastProgress < progress) {
                lastProgress = progress
                emitter.onNext(RecognizeProgressEvent(progress))
            }
            return false
        }
    }
}
