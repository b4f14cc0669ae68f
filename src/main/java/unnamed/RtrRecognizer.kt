/*
 * Streams realtime text recognition results from camera preview frames as an RxJava Observable of
 * RtrEvent. Subscribing builds a text capture service from the held engine and feeds it every
 * preview frame through the camera's raw data proxy. RecognitionCallback turns each recognition
 * result into an event and decides when the stream completes. CaptureDisposable undoes the wiring
 * when the subscriber disposes: it unhooks the preview callback and stops the service once, off
 * the calling thread.
 */
package unnamed

import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

class RtrRecognizer(
        private val schedulerProvider: SchedulerProvider,
        private val rtrEngineHolder: RtrEngineHolder
) : RealtimeRecognitionInteractor {

    /**
     * Maps each OCR language to its RTR SDK language, keeping list order, for the vararg
     * setLanguages call.
     */
    private fun toLanguageArray(languages: List<TextGrabberLanguage>): Array<Language> {
        return languages.map { it.rtrLanguage }.toTypedArray()
    }

    override fun recognize(languages: List<TextGrabberLanguage>, cameraInfoForRtr: CameraInfo): Observable<RtrEvent> {
        return Observable.create<RtrEvent> { emitter ->
            try {
                val rawDataProxy = cameraInfoForRtr.rawDataProxy
                // The callback gets this emitter so results flow straight to the subscriber, and
                // gets the proxy so buffers the service hands back are returned to the camera.
                val textCaptureService = rtrEngineHolder.getEngine().createTask(RecognitionCallback(emitter, rawDataProxy))
                val languageCodes = toLanguageArray(languages)
                textCaptureService.setLanguages(*languageCodes)
                rawDataProxy.setPreviewCallback(object : PreviewCallbackHolder.PreviewCallback{
                    override fun onPreviewFrame(bytes: ByteArray) {
                        textCaptureService.submitImage(bytes)
                    }

                })
                // The disposable is registered before addFrame, so once capture begins a dispose
                // always detaches the preview callback and stops the service.
                emitter.setDisposable(CaptureDisposable(textCaptureService, rawDataProxy, schedulerProvider))
                textCaptureService.addFrame(cameraInfoForRtr.cameraPreviewInfo.width, cameraInfoForRtr.cameraPreviewInfo.height, cameraInfoForRtr.cameraPreviewInfo.orientation, cameraInfoForRtr.areaOfInterest)
            } catch (e: Throwable) {
                // An error is reported only while still subscribed, because after disposal RxJava
                // would send it to its global error handler instead.
                if (emitter.isDisposed.not()) {
                    emitter.onError(e)
                }
            }
        }
    }

    private class RecognitionCallback(private val emitter: ObservableEmitter<RtrEvent>, private val rawDataProxy: PreviewCallbackHolder) : RecognitionListener.Callback {

        /**
         * Set once the stream completes, so later results are ignored and nothing is emitted after
         * onComplete.
         */
        private var completed = false
        private val availableStopTimeoutMs = 3500L
        private val maxWaitMs = 10000L

        /**
         * The clock starts at the first result, not at subscription, so both timeouts are measured
         * from when recognition first reports.
         */
        private var startTimeSet = false
        private var startTime: Long = 0
        private var availableReached = false
        private var availableTime: Long = 0

        override fun onFrameProcessed(cs: Array<out RecognitionListener.TextArea>?, resultStatus: FrameRecognizer.Stability, frameWarning: FrameRecognizer.FrameWarning?) {
            Logger.info(TAG, "Status: ${resultStatus.name}")
            val currentTimeMillis = System.currentTimeMillis()
            if (!startTimeSet) {
                startTimeSet = true
                startTime = currentTimeMillis
            }
            if (!completed) {
                if (!availableReached && resultStatus >= FrameRecognizer.Stability.Available) {
                    availableReached = true
                    availableTime = currentTimeMillis
                }
                // Text is sent only for results at Available or above; weaker results still emit
                // an event, but with empty text.
                val text = if (resultStatus >= FrameRecognizer.Stability.Available && cs != null) {
                    TextLinesFormatter.joinTextLines(cs)
                } else {
                    ""
                }
                emitter.onNext(RtrEvent(text))
                if (shouldStop(resultStatus, currentTimeMillis)) {
                    completed = true
                    emitter.onComplete()
                }
            }
        }

        override fun onImage(buffer: ByteArray) {
            rawDataProxy.addCallbackBuffer(buffer)
        }

        override fun onError(exception: Exception) {
            Logger.warning(TAG, "Error during rtr", exception)
            if (exception is OcrEngine.LicenseException && !completed && emitter.isDisposed.not()) {
                completed = true
                emitter.onError(exception)
            }
        }

        /**
         * A Stable result stops at once. After Available was first reached, it stops when more
         * than 3500 ms have passed since then. If Available was never reached, it stops when more
         * than 10000 ms have passed since the first result. Example: Available first at 2000 ms
         * and a later result at 5600 ms gives 3600 > 3500, so it stops; if Available never comes,
         * it keeps going until a result arrives at 10001 ms.
         */
        private fun shouldStop(resultStatus: FrameRecognizer.Stability, currentTimeMillis: Long): Boolean {
            val info = if (resultStatus == FrameRecognizer.Stability.Stable) {
                "Stable reached"
            } else if (availableReached && currentTimeMillis - availableTime > availableStopTimeoutMs) {
                "Available stop reached"
            } else if (availableReached || currentTimeMillis - startTime <= maxWaitMs) {
                return false
            } else {
                "Not available 10sec reached"
            }
            Logger.info(TAG, info)
            return true
        }

    }

    private class CaptureDisposable(private val textCaptureService: RecognitionListener, private val cameraRawDataProxy: PreviewCallbackHolder, private val schedulerProvider: SchedulerProvider) : Disposable {
        private var disposed = false

        /**
         * The preview callback is cleared on every call, but the service is stopped only on the
         * first.
         */
        override fun dispose() {
            cameraRawDataProxy.setPreviewCallback(null)
            if (!disposed) {
                stopCapture(textCaptureService)
            }
            disposed = true
        }

        override fun isDisposed() = disposed

        /**
         * stop runs inside a Completable subscribed on the computation scheduler, so dispose
         * returns without waiting for the service to stop.
         */
        private fun stopCapture(captured: RecognitionListener?) {
            Completable
                    .create { captured?.stop() }
                    .subscribeOn(schedulerProvider.computation())
                    .subscribe()
        }
    }

    companion object {
        const val TAG = "RtrRecognizeInt"
    }

}
