/*
 * Runs OCR on a cropped image as a cold RxJava stream of progress, success and error events. Each
 * subscription loads the image, crops it, builds a recognizer set to the preferred languages, and
 * runs recognition on the computation scheduler. A private callback passes engine progress and
 * errors into the same emitter. Its error flag decides whether the converted, formatted result is
 * emitted. The finally block recycles the bitmaps and closes the recognizer whether the run
 * succeeds or fails.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import android.graphics.Bitmap
import android.net.Uri

import com.mitavik.mobile.crop.units.CropParams
import com.mitavik.mobile.rtr.IRecognitionCoreAPI
import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.safeRecycle
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import javax.inject.Inject

class OcrRecognizeInteractor @Inject constructor(
    private val schedulers: SchedulerProvider,
    private val rtrEngineHolder: RtrEngineHolder,
    private val imageBitmapRepository: ImageBitmapRepository,
    private val recognizePreferences: RecognizePreferences,
    private val applyCropInteractor: ApplyCropInteractor,
    private val rawToSafeOcrResultConverter: RawToSafeOcrResultConverter,
    private val safeOcrResultFormatter: SafeOcrResultFormatter
) {
    companion object {
        private const val TAG = "OcrRecognizeInteractor"
    }

    /**
     * Emits progress 0 first, then rising progress values from the engine, then either one success
     * event followed by completion or a single error. Nothing runs until subscription, and each
     * subscriber repeats the whole load, crop and recognize sequence.
     */
    fun recognize(imageUri: Uri, cropParams: CropParams): Observable<OcrRecognizeEvent> {
        return Observable
            .create<OcrRecognizeEvent> { emitter ->
                var textRecognizer: IRecognitionCoreAPI? = null
                // These are declared nullable outside the try so the finally block can release
                // whatever was acquired before a failure, such as the source bitmap when cropping
                // throws.
                var sourceBitmap: Bitmap? = null
                var croppedBitmap: Bitmap? = null

                try {
                    // Sent before any work, so the subscriber sees progress 0 even when loading
                    // the image fails.
                    emitter.onNext(OcrRecognizeProgressEvent(0))

                    System.gc()
                    sourceBitmap = imageBitmapRepository.getImage(imageUri)
                    croppedBitmap = applyCropInteractor.apply(sourceBitmap, cropParams)

                    Logger.i(TAG, "Image cropped to size (${croppedBitmap.getWidth()}, ${croppedBitmap.getHeight()})")

                    // Built only after cropping succeeds, so a failed load or crop never creates a
                    // recognizer that would need closing.
                    textRecognizer = getRecognizer()
                    val recognitionCallback = RecognitionCallback(emitter)

                    // Runs synchronously and returns the raw blocks. Progress and error
                    // notifications reach the emitter through the callback during this call.
                    val rtrTextBlocks = textRecognizer.recognizeText(
                        croppedBitmap,
                        recognitionCallback
                    )

                    // If the callback already sent onError, also emitting success or completion
                    // would give the stream a second terminal event. So both are skipped, and the
                    // stream ends with that error.
                    if (!recognitionCallback.isRecognitionError) {
                        val safeOcrTextBlocks = rawToSafeOcrResultConverter.convert(rtrTextBlocks)
                        val formattedSafeOcrResult = safeOcrResultFormatter.format(
                            safeOcrTextBlocks,
                            getRecognitionLanguages().toSet()
                        )
                        emitter.onNext(OcrRecognizeSuccessEvent(formattedSafeOcrResult))
                        emitter.onComplete()
                    }
                } catch (e: Throwable) {
                    // Failures after the subscriber has disposed are dropped. This includes the
                    // IllegalStateException from a null recognizer.
                    if (!emitter.isDisposed) emitter.onError(e)
                } finally {
                    // Clean up
                    sourceBitmap.safeRecycle()
                    croppedBitmap.safeRecycle()
                    // Closed after both bitmaps are recycled. It is null when the failure came
                    // before it was created.
                    textRecognizer?.close()
                }
            }
            .subscribeOn(schedulers.computation())
    }

    /**
     * Creates a fresh recognizer on each call, and the caller must close it. A null from the
     * engine becomes an IllegalStateException, which recognize reports through onError.
     */
    private fun getRecognizer(): IRecognitionCoreAPI {
        val recognizer = rtrEngineHolder.engine.createRecognitionCoreAPI()

        checkNotNull(recognizer) { "Null recognizer is returned by sdk" }

        val recognitionLanguages = getRecognitionLanguages()
        recognizer.textRecognitionSettings.setRecognitionLanguage(*recognitionLanguages)
        return recognizer
    }

    /**
     * Maps each saved preference to its engine language, keeping preference order. An empty
     * preference list yields an empty array.
     */
    private fun getRecognitionLanguages(): Array<Language> =
        recognizePreferences.getRecognizeLanguages().map { it.rtrLanguage }.toTypedArray()

    /**
     * Bridges engine callbacks to the emitter for one recognition run. A new instance is made per
     * subscription, so progress state is never shared between runs.
     */
    private class RecognitionCallback(
        private val emitter: ObservableEmitter<OcrRecognizeEvent>
    ) : IRecognitionCoreAPI.TextRecognitionCallback {
        // Starts at 0 to match the initial event, so only strictly higher values pass. For
        // example, engine reports 0, 30, 30, 25, 60 emit only 30 and 60.
        private var lastProgress = 0
        var isRecognitionError = false

        override fun onProgress(progress: Int, warning: IRecognitionCoreAPI.Warning?): Boolean {
            // Returns true once the subscriber has disposed, without emitting anything; otherwise
            // it returns false.
            if (emitter.isDisposed) return true
            if (lastProgress < progress) {
                lastProgress = progress
                emitter.onNext(OcrRecognizeProgressEvent(progress))
            }
            return false
        }

        override fun onError(error: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(error)
                // Set only when the error was actually delivered. recognize reads this flag after
                // recognizeText returns.
                isRecognitionError = true
            }
        }

        override fun onTextOrientationDetected(angle: Int) {
            // Do nothing
        }
    }
}
