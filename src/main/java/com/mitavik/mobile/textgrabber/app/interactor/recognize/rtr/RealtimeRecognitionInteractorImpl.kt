/*
 * Turns the recognition engine's text capture service into an Observable of RtrEvent. Each
 * subscription creates a service with an RtrCallback, sends camera frames from the raw data proxy
 * into it, sets the languages, and starts it with the preview size, orientation and area of
 * interest. The callback emits one event per processed frame. It completes once the result is
 * stable or a time limit passes. Disposing clears the frame callback and stops the service away
 * from the calling thread.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.camera.CameraRawDataProxy
import com.mitavik.mobile.rtr.Engine
import com.mitavik.mobile.rtr.IRecognitionService.ResultStabilityStatus
import com.mitavik.mobile.rtr.IRecognitionService.Warning
import com.mitavik.mobile.rtr.ITextCaptureService
import com.mitavik.mobile.rtr.Language
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class RealtimeRecognitionInteractorImpl @Inject constructor(
        private val schedulerProvider: SchedulerProvider,
        private val rtrEngineHolder: RtrEngineHolder
) : RealtimeRecognitionInteractor {

    companion object {
        private const val TAG = "RtrRecognizeInt"
    }

    override fun getRtrObservable(languages: List<TextGrabberLanguage>, cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent> {
        return Observable.create<RtrEvent> { emitter ->
            try {
                val rawDataProxy = cameraInfoForRtr.rawDataProxy
                // The callback gets the proxy so it can hand the engine's frame buffers back to
                // the camera.
                val textCaptureService = rtrEngineHolder.engine.createTextCaptureService(RtrCallback(emitter, rawDataProxy))
                textCaptureService.setRecognitionLanguage(*getRecognitionLanguages(languages))
                // Every raw frame the camera delivers goes to the service.
                rawDataProxy.setRawDataCallback { bytes -> textCaptureService.submitRequestedFrame(bytes) }
                // The disposable is attached before start, so an unsubscribe after this point
                // always detaches the frame callback and stops the service.
                emitter.setDisposable(RtrDisposable(textCaptureService, rawDataProxy, schedulerProvider))
                with(cameraInfoForRtr.cameraPreviewInfo) {
                    textCaptureService.start(width, height, orientation, cameraInfoForRtr.areaOfInterest)
                }
            } catch (throwable: Throwable) {
                // A failure in any setup step becomes onError, unless the subscriber has already
                // gone; RxJava would otherwise pass the error to its global handler.
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
    }

    /**
     * Keeps the list order; an empty list gives an empty array.
     */
    private fun getRecognitionLanguages(languages: List<TextGrabberLanguage>): Array<Language> {
        return languages.map {
            it.rtrLanguage
        }.toTypedArray()
    }

    private class RtrCallback(
            private val emitter: ObservableEmitter<RtrEvent>,
            private val rawDataProxy: CameraRawDataProxy
    ) : ITextCaptureService.Callback {

        /**
         * Once set, later frames and errors produce no more events.
         */
        private var stableResultHasBeenReached: Boolean = false

        private var isAvailableReached = false
        /**
         * Time of the first frame whose status is at least Available; it is set once and never
         * moved.
         */
        private var availableReachedTime = 0L
        /**
         * The timeout is measured from the first processed frame, not from the start call.
         */
        private var startTime = 0L
        private var isStartTimeInitialized = false

        /**
         * Both limits are in milliseconds and use the callback's currentTime readings.
         */
        private val AVAILABLE_REACHED_STOP_TIME = 3500L
        private val OVERALL_STOP_TIMEOUT = 10000L

        /**
         * The proxy fills this buffer; the frame comes back through the raw data callback and is
         * submitted again.
         */
        override fun onRequestLatestFrame(buffer: ByteArray) {
            rawDataProxy.addCallbackBuffer(buffer)
        }

        override fun onFrameProcessed(textLines: Array<ITextCaptureService.TextLine>?,
                                      resultStatus: ResultStabilityStatus,
                                      warning: Warning?) {
            Logger.i(TAG, "Status: ${resultStatus.name}")
            val currentTime = System.currentTimeMillis()
            if (!isStartTimeInitialized) {
                isStartTimeInitialized = true
                startTime = currentTime
            }
            if (stableResultHasBeenReached) {
                //Stable has already been emitted, do nothing
                return
            }
            // This depends on the declared order of ResultStabilityStatus, so Available and every
            // later status count.
            if (!isAvailableReached &&
                    resultStatus >= ResultStabilityStatus.Available) {
                isAvailableReached = true
                availableReachedTime = currentTime
            }

            // Below Available, or with no lines, an empty string is still emitted, so subscribers
            // get one event per frame.
            val recognitionResult = if (resultStatus >= ResultStabilityStatus.Available
                    && textLines != null) {
                convertTextLinesToRecognitionResult(textLines)
            } else {
                ""
            }
            emitter.onNext(RtrEvent(recognitionResult))
            // For example, if Available is first seen at 1000 and a frame arrives at 4600, then
            // 3600 > 3500 and the stream completes.
            if (isSoftStableReached(resultStatus, currentTime)) {
                stableResultHasBeenReached = true
                emitter.onComplete()
            }
        }

        override fun onError(exception: Exception) {
            Logger.w(TAG, "Error during rtr", exception)
            // Only a license failure ends the stream; other errors are only logged and recognition
            // goes on.
            if (exception is Engine.LicenseException && !stableResultHasBeenReached && !emitter.isDisposed) {
                stableResultHasBeenReached = true
                emitter.onError(exception)
            }
        }

        /**
         * Checks states that can mean end of recognition process
         */
        private fun isSoftStableReached(resultStatus: ResultStabilityStatus, currentTime: Long): Boolean {
            // Stable wins first. Both timeouts use a strict greater-than, so a frame exactly 10000
            // ms after start does not end it.
            when {
                resultStatus == ResultStabilityStatus.Stable -> {
                    Logger.i(TAG, "Stable reached")
                    return true
                }
                isAvailableReached
                        && currentTime - availableReachedTime > AVAILABLE_REACHED_STOP_TIME -> {
                    Logger.i(TAG, "Available stop reached")
                    return true
                }
                !isAvailableReached
                        && currentTime - startTime > OVERALL_STOP_TIMEOUT -> {
                    Logger.i(TAG, "Not available 10sec reached")
                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Dispose can be called repeatedly: the frame callback is cleared every time, but stop is
     * requested only once.
     */
    private class RtrDisposable(private val textCaptureService: ITextCaptureService,
                                private val cameraRawDataProxy: CameraRawDataProxy,
                                private val schedulerProvider: SchedulerProvider)
        : Disposable {

        override fun isDisposed(): Boolean {
            return isDisposed
        }

        override fun dispose() {
            cameraRawDataProxy.setRawDataCallback(null)
            if (!isDisposed) {
                stopAsync(textCaptureService)
            }
            isDisposed = true
        }

        private var isDisposed = false

        /**
         * Stop runs on the computation scheduler, so dispose does not block its caller while the
         * service shuts down.
         */
        private fun stopAsync(captureService: ITextCaptureService?) {
            Completable.create {
                captureService?.stop()
            }.subscribeOn(schedulerProvider.computation())
                    .subscribe()
        }
    }
}
