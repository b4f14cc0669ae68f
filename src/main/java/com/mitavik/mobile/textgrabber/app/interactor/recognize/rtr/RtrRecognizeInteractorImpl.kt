/*
 * Runs real-time text recognition on camera preview frames and exposes it as an Observable of
 * RecognitionResult. Each subscription to recognize creates a text capture service whose
 * RtrCallback emits one result per processed frame and completes once the result is stable or a
 * timeout passes. Frames move in a loop: the service hands a buffer to the shared
 * CameraRawDataProxy, and raw data the proxy delivers back through its callback is submitted to
 * the service. setCameraRawDataProxy must supply the proxy before subscribing; both paths guard it
 * with one lock, and RtrDisposable detaches the callback and stops the service.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.camera.CameraRawDataProxy
import com.mitavik.mobile.rtr.Engine
import com.mitavik.mobile.rtr.IRecognitionService
import com.mitavik.mobile.rtr.ITextCaptureService
import com.mitavik.mobile.textgrabber.app.getRecognizeEngine
import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

class RtrRecognizeInteractorImpl @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val recognizePreferences: RecognizePreferences
) : RtrRecognizeInteractor {

    /**
     * Guards rawDataProxy so a proxy swap cannot interleave with the setup done in recognize.
     */
    private val reentrantLock = ReentrantLock()
    /**
     * Null until setCameraRawDataProxy is called; recognize fails with IllegalStateException while
     * it stays null.
     */
    private var rawDataProxy: CameraRawDataProxy? = null

    /**
     * Recomputed on every access, so each recognize call picks up the languages currently in
     * preferences, converted one by one to engine languages.
     */
    private val recognitionLanguages get() = recognizePreferences.recognizeLanguages
        .map(TextGrabberLanguage::getRtrLanguage)
        .toTypedArray()

    companion object {
        private const val TAG = "RtrRecognizeInt"
    }

    /**
     * A new instance is made for every recognize call, so its flags and times never carry over
     * between runs.
     */
    private class RtrCallback(
        private val emitter: ObservableEmitter<RecognitionResult>,
        private val rawDataProxy: CameraRawDataProxy
    ) : ITextCaptureService.Callback {
        /**
         * Set once the stream has been terminated, by completion or by error; afterwards frames
         * and errors no longer reach the emitter.
         */
        private var stableResultHasBeenReached = false
        private var isAvailableReached = false
        private var isStartTimeInitialized = false
        /**
         * Taken from the first processed frame, not from the recognize call, so both timeouts
         * count from when frames start arriving.
         */
        private var startTime = 0L
        private var availableReachedTime = 0L
        /**
         * Milliseconds to keep refining after the first Available result before completing anyway.
         */
        private val AVAILABLE_REACHED_STOP_TIME = 3500L
        /**
         * Milliseconds from the first frame after which the run completes even if no Available
         * result ever arrived.
         */
        private val OVERALL_STOP_TIMEOUT = 10_000L

        // Stops on a stable result, or after a timeout counted from the first available result or from the start
        private fun isSoftStableReached(
            resultStatus: IRecognitionService.ResultStabilityStatus,
            currentTime: Long,
        ): Boolean = when {
            resultStatus == IRecognitionService.ResultStabilityStatus.Stable -> {
                Logger.i(TAG, "Stable reached")
                true
            }
            // Example: first frame at 0 ms and first Available at 1000 ms, so a frame at 4600 ms
            // (3600 ms later) ends the run, while one at 4400 ms does not.
            isAvailableReached && currentTime - availableReachedTime > AVAILABLE_REACHED_STOP_TIME -> {
                Logger.i(TAG, "Available stop reached")
                true
            }
            // Only applies while nothing has reached Available; once it has, the shorter window
            // above takes over.
            !isAvailableReached && currentTime - startTime > OVERALL_STOP_TIMEOUT -> {
                Logger.i(TAG, "Not available 10sec reached")
                true
            }
            else -> false
        }

        override fun onError(exception: Exception) {
            Logger.w(TAG, "Error during rtr", exception)
            // Only license failures end the stream with an error; other exceptions are only logged
            // here. Setting the flag stops any later frame from emitting after onError.
            if (exception is Engine.LicenseException && !stableResultHasBeenReached && !emitter.isDisposed) {
                stableResultHasBeenReached = true
                emitter.onError(exception)
            }
        }

        override fun onFrameProcessed(
            lines: Array<out ITextCaptureService.TextLine>?,
            resultStatus: IRecognitionService.ResultStabilityStatus,
            warning: IRecognitionService.Warning?,
        ) {
            Logger.i(TAG, "Status: ${resultStatus.name}")
            val currentTime = System.currentTimeMillis()
            if (!isStartTimeInitialized) {
                isStartTimeInitialized = true
                startTime = currentTime
            }
            if (!stableResultHasBeenReached) {
                // The comparison uses enum order, so any status at or above Available counts; the
                // time is recorded only for the first such frame.
                if (!isAvailableReached && resultStatus >= IRecognitionService.ResultStabilityStatus.Available) {
                    isAvailableReached = true
                    availableReachedTime = currentTime
                }
                when {
                    // Frames below Available, or with no lines, still emit an empty
                    // RecognitionResult, so the subscriber gets one item per processed frame.
                    resultStatus >= IRecognitionService.ResultStabilityStatus.Available && lines != null ->
                        emitter.onNext(lines.convertTextLinesToRecognitionResult())
                    else -> emitter.onNext(RecognitionResult())
                }
                // Checked after emitting, so the frame that triggers completion is still delivered
                // before onComplete.
                if (isSoftStableReached(resultStatus, currentTime)) {
                    stableResultHasBeenReached = true
                    emitter.onComplete()
                }
            }
        }

        /**
         * The buffer the service passes here is handed back to the proxy for a later frame.
         */
        override fun onRequestLatestFrame(buffer: ByteArray) {
            rawDataProxy.addCallbackBuffer(buffer)
        }
    }

    override fun recognize(
        cameraInfoForRtr: CameraInfoForRtr
    ): Observable<RecognitionResult> = Observable.create<RecognitionResult> { emitter ->
        try {
            // The lock is taken inside try and released in finally, even when setup throws.
            reentrantLock.lock()
            val cameraRawDataProxy = rawDataProxy ?: throw IllegalStateException("Raw data proxy is null")
            // A null engine surfaces as an IllegalStateException on the stream rather than
            // escaping the subscribe call.
            val recognizeEngine = getRecognizeEngine() ?: throw IllegalStateException("Recognize engine is null")
            val textCaptureService = recognizeEngine
                .createTextCaptureService(RtrCallback(emitter, cameraRawDataProxy))
            textCaptureService.setRecognitionLanguage(*recognitionLanguages)
            // Replaces any callback a previous subscription set on the same proxy, so raw frames
            // go to this run's service.
            cameraRawDataProxy.rawDataCallback = object : CameraRawDataProxy.RawDataCallback {
                override fun onRawData(bytes: ByteArray) {
                    textCaptureService.submitRequestedFrame(bytes)
                }
            }
            // Registered before start, so disposing the subscription at any point afterwards
            // clears the frame callback and stops the service.
            emitter.setDisposable(RtrDisposable(textCaptureService, cameraRawDataProxy, schedulerProvider))
            textCaptureService.start(
                cameraInfoForRtr.cameraPreviewInfo.width,
                cameraInfoForRtr.cameraPreviewInfo.height,
                cameraInfoForRtr.cameraPreviewInfo.orientation,
                cameraInfoForRtr.areaOfInterest
            )
        } catch (error: Throwable) {
            // Setup failures go to the subscriber unless it has already unsubscribed, in which
            // case they are dropped.
            if (!emitter.isDisposed) {
                emitter.onError(error)
            }
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Passing null detaches the proxy; recognize then fails until a proxy is set again.
     */
    fun setCameraRawDataProxy(cameraRawDataProxy: CameraRawDataProxy?) {
        try {
            reentrantLock.lock()
            rawDataProxy = cameraRawDataProxy
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Repeated dispose calls clear the frame callback each time but schedule stop only once.
     */
    internal class RtrDisposable(
        private val textCaptureService: ITextCaptureService,
        private val cameraRawDataProxy: CameraRawDataProxy,
        private val schedulerProvider: SchedulerProvider
    ): Disposable {

        private var disposed = false

        private fun stopAsync(captureService: ITextCaptureService?) {
            // stop runs on the computation scheduler, so dispose returns without waiting for the
            // engine to shut down.
            Completable.create { captureService?.stop() }
                .subscribeOn(schedulerProvider.computation())
                .subscribe()
        }

        override fun dispose() {
            cameraRawDataProxy.rawDataCallback = null
            if (!disposed) {
                stopAsync(textCaptureService)
            }
            // Set after scheduling stop, so isDisposed turns true only once shutdown has been
            // requested.
            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    }
}
