/*
 * Runs a camera capture session that takes a set number of pictures per request, saves each one as
 * a JPEG on a background thread, and reports the saved URIs to a listener. A request goes through
 * enqueueCapture into a queue, and startNextCapture makes it current. Main-thread messages then
 * ask the listener for each shot. The listener answers through onPictureTaken. Each file is
 * written on the worker thread, and a main-thread message adds its URI to the current result. Once
 * the result holds as many URIs as the request's source count, it is delivered and the next
 * request starts; any failure drops the current and queued requests.
 */
package unnamed

import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import unnamed.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Both handlers use this object as their callback, so one handleMessage serves two threads. Only
 * MSG_SAVE_PICTURE goes to the worker looper; every other message runs on the main looper, which
 * is where the current params, result and count change.
 */
class CaptureSessionLegacy(private val callback: Listener) : Handler.Callback {

    private val handlerThread: HandlerThread = HandlerThread(TAG).apply { start() }

    private val workerHandler: Handler = Handler(handlerThread.looper, this)

    private val mainHandler: Handler = Handler(Looper.getMainLooper(), this)

    private val sessionActive = AtomicBoolean(false)

    /**
     * Requests waiting behind the current one; startNextCapture takes them in FIFO order.
     */
    private val pendingCaptures = ArrayDeque<CaptureParams>()

    private var currentCaptureParams: CaptureParams? = null

    private var currentCaptureResult: CaptureResult? = null

    /**
     * Counts the shots requested for the current params and is reset to 0 whenever a new request
     * becomes current.
     */
    private var capturedCount = 0

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_TAKE_PICTURE -> notifyShutter()
            MSG_SAVE_PICTURE -> savePicture(msg.obj as CaptureInfo)
            MSG_PICTURE_SAVED -> onPictureStored(msg.obj as Uri)
            MSG_RESULT_READY -> deliverResult(msg.obj as CaptureResult)
            MSG_CAPTURE_ERROR -> handleCaptureError()
            else -> return false
        }

        return true
    }

    /**
     * Runs on the worker thread. It names the file after the current time in milliseconds, so 1234
     * becomes "1234.jpg". It answers the main thread with either MSG_PICTURE_SAVED carrying the
     * URI or MSG_CAPTURE_ERROR.
     */
    private fun savePicture(captureInfo: CaptureInfo) {
        val startTime = System.currentTimeMillis()
        val fileName = String.format("%s.jpg", System.currentTimeMillis())
        val pictureUri = Uri.withAppendedPath(captureInfo.directoryUri, fileName)
        val file = File(pictureUri.path)

        val directoryOk = ensureParentDirectory(file)
        val fileOk = ensureFileExists(file)

        try {
            FileOutputStream(file).use { stream ->
                val message = if (directoryOk && fileOk) {
                    stream.write(captureInfo.data)
                    stream.flush()

                    val timeElapsed = System.currentTimeMillis() - startTime
                    Logger.info(TAG, "File=$pictureUri successfully saved in $timeElapsed ms.")

                    Message.obtain(mainHandler, MSG_PICTURE_SAVED, pictureUri)
                } else {
                    Logger.error(TAG, "File=$pictureUri is not exist and cannot be created.")
                    Message.obtain(mainHandler, MSG_CAPTURE_ERROR)
                }

                message.sendToTarget()
            }
        } catch (e: IOException) {
            // Both failure paths post MSG_CAPTURE_ERROR, which makes the main thread abort the
            // whole request.
            reportStoreError(pictureUri, "Failed to store picture to ", e)
        } catch (e: OutOfMemoryError) {
            reportStoreError(pictureUri, "Out of memory while trying to store picture to ", e)
        }
    }

    private fun reportStoreError(pictureUri: Uri, prefix: String, e: Throwable) {
        Logger.error(TAG, "$prefix$pictureUri", e)
        Message.obtain(mainHandler, MSG_CAPTURE_ERROR).sendToTarget()
    }

    /**
     * Starting the next request only after delivery keeps one request in flight at a time.
     */
    private fun deliverResult(captureResult: CaptureResult) {
        if (sessionActive.get()) {
            callback.onCaptureResult(captureResult)
            startNextCapture()
        }
    }

    private fun onPictureStored(uri: Uri) {
        if (!sessionActive.get()) {
            Logger.warning(TAG, "Picture stored, but camera session is destroyed.")
            return
        }

        val params = currentCaptureParams
        val result = currentCaptureResult
        if (params == null || result == null) {
            Logger.warning(TAG, "Capture params and result should not be null when picture is stored.")
            return
        }

        result.addUri(uri)

        // With a source of 2, the first stored URI gives size 1 and nothing happens; the second
        // gives size 2 and posts the finished result.
        if (result.size() == params.source) {
            val msg = Message.obtain(mainHandler, MSG_RESULT_READY, currentCaptureResult)
            msg.sendToTarget()

            // Clearing the current params lets startNextCapture, run from deliverResult, take the
            // next queued request.
            currentCaptureParams = null
            currentCaptureResult = null
        }
    }

    private fun ensureFileExists(file: File): Boolean {
        try {
            return file.exists() || file.createNewFile()
        } catch (e: IOException) {
            Logger.error(TAG, "Failed to create the file " + file.absolutePath, e)
        }

        return false
    }

    private fun ensureParentDirectory(file: File): Boolean {
        val folder = file.parentFile
        return folder.exists() || folder.mkdirs()
    }

    fun start() {
        sessionActive.set(true)
    }

    fun enqueueCapture(params: CaptureParams) {
        if (sessionActive.get()) {
            pendingCaptures.addLast(params)
            startNextCapture()
        }
    }

    private fun startNextCapture() {
        // Does nothing while a request is in progress, so a call from enqueueCapture during a
        // capture only queues the new params.
        if (currentCaptureParams == null) {
            currentCaptureParams = pendingCaptures.pollFirst()
            val captureParams = currentCaptureParams

            if (captureParams != null) {
                Logger.info(TAG, "Take picture")

                currentCaptureResult = CaptureResult()
                capturedCount = 0
                Message.obtain(mainHandler, MSG_TAKE_PICTURE).sendToTarget()
            }
        }
    }

    private fun notifyShutter() {
        if (sessionActive.get()) {
            callback.makePicture()
        }
    }

    /**
     * Deletes the files already saved for the current request and drops every queued request. An
     * active listener then gets a null result.
     */
    private fun handleCaptureError() {
        Logger.error(TAG, "Capture error")
        currentCaptureResult?.let { result ->
            FileUtils.deleteFiles(result.uris)
        }

        pendingCaptures.clear()
        currentCaptureParams = null
        currentCaptureResult = null

        if (sessionActive.get()) {
            callback.onCaptureResult(null)
        }
    }

    /**
     * The listener calls this once per makePicture. The save is handed to the worker thread, and
     * if fewer shots than the source count have been taken, another shot is requested. With a
     * source of 3, counts 1 and 2 request more and count 3 stops.
     */
    fun onPictureTaken(data: ByteArray) {
        if (!sessionActive.get()) {
            Logger.info(TAG, "Picture taken, but capture session is destroyed")
            return
        }

        val params = currentCaptureParams
        if (params == null) {
            Logger.warning(TAG, "Picture is taken, but capture params is null")
            return
        }

        Logger.info(TAG, "Picture taken")

        // The request's uri is used as the directory, and savePicture appends the file name to it.
        val uri = params.uri
        val captureInfo = CaptureInfo(uri, data)

        Message.obtain(workerHandler, MSG_SAVE_PICTURE, captureInfo).sendToTarget()

        capturedCount++

        if (capturedCount < currentCaptureParams!!.source) {
            Logger.info(TAG, "Captured $capturedCount of ${currentCaptureParams!!.source}")
            Message.obtain(mainHandler, MSG_TAKE_PICTURE).sendToTarget()
        }
    }

    /**
     * quitSafely lets messages already due on the worker finish, and any later saves are not run.
     * sessionActive is left unchanged.
     */
    fun reset() {
        currentCaptureParams = null
        handlerThread.quitSafely()
    }

    interface Listener {
        fun makePicture()

        fun onCaptureResult(result: CaptureResult?)
    }

    class CaptureInfo(val directoryUri: Uri, val data: ByteArray)

    companion object {

        private const val TAG = "CaptureSessionLegacy"

        private const val MSG_TAKE_PICTURE = 1

        private const val MSG_SAVE_PICTURE = 2

        private const val MSG_PICTURE_SAVED = 3

        private const val MSG_RESULT_READY = 4

        private const val MSG_CAPTURE_ERROR = 5
    }
}
