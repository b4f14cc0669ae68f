/*
 * Runs a queue of picture captures on the legacy camera path, where each capture takes a set
 * number of JPEG shots and stores each one as a file. Capture requests and camera frames arrive on
 * the main thread. JPEG bytes go to a background HandlerThread to be written to disk, and the
 * resulting URIs come back to the main thread. Both handlers route messages to the same
 * handleMessage, so each message runs on the thread of the handler it was sent to. Only one
 * capture is active at a time, held in mCaptureParams. The next queued one starts when a full
 * result is delivered.
 */
package com.mitavik.mobile.camera.legacy;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.mitavik.mobile.camera.CaptureParams;
import com.mitavik.mobile.camera.CaptureResult;
import unnamed.FileUtils;
import com.mitavik.mobile.utils.StreamUtils;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.SafeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides creating session for taking pictures with legacy camera engine
 */
@SuppressWarnings({"deprecation", "unused"})
public class CaptureSessionLegacy implements Handler.Callback {
    private static final String TAG = "CaptureSessionLegacy";

    // Handler messages
    private static final int MSG_TAKE_PICTURE = -1426006272;
    private static final int MSG_PICTURE_STORE = -791613427;
    private static final int MSG_PICTURE_STORED = -1412567296;
    private static final int MSG_CAPTURE_RESULT = -1143079216;
    private static final int MSG_ERROR = -1160712179;


    // Handlers for the main and background loopers; both use this object as their callback, so one
    // switch serves both threads.
    private final Handler mMainThreadHandler;
    private final Handler mBackgroundHandler;
    private final HandlerThread mBackgroundThread;
    // Starts false, so takePicture ignores requests until alive() is called; destroy sets it back
    // to false.
    private final AtomicBoolean mAlive;
    // Pending capture requests in FIFO order; takePicture appends and tryTakePicture polls from
    // the front.
    private final Deque<CaptureParams> mCaptureParamsDeque;
    @NonNull
    private final Callback mCallback;

    // The capture in progress; non-null blocks tryTakePicture from starting another one.
    @Nullable
    private CaptureParams mCaptureParams;
    // URIs stored so far for the current capture, created fresh per capture so earlier results are
    // not mixed in.
    @Nullable
    private CaptureResult mCaptureResult;

    // Accessed only from main thread
    private int mCapturedCount = 0;
    // Accessed only from main thread, identifies the current capture
    private int mCaptureId = 0;

    /**
     * Initializes capture session
     *
     * @param callback listener of events
     */
    CaptureSessionLegacy(@NonNull final Callback callback) {
        mCallback = callback;
        mBackgroundThread = new HandlerThread(TAG);
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper(), this);
        mMainThreadHandler = new Handler(Looper.getMainLooper(), this);
        mAlive = new AtomicBoolean(false);
        mCaptureParamsDeque = new ArrayDeque<>();
    }

    /**
     * Marks session as alive
     */
    @SuppressWarnings("WeakerAccess")
    public void alive() {
        mAlive.set(true);
    }

    /**
     * Start taking picture
     *
     * @param captureParams picture capture parameters {@link CaptureParams}.
     */
    @SuppressWarnings("WeakerAccess")
    @MainThread
    public void takePicture(@NonNull final CaptureParams captureParams) {
        if (mAlive.get()) {
            mCaptureParamsDeque.addLast(captureParams);
            tryTakePicture();
        }
    }

    /**
     * Take next picture if queue is not empty
     */
    @MainThread
    private void tryTakePicture() {
        // Starts a new capture only when none is active, so requests queued during a capture wait
        // until onHandleCaptureResult or onHandleCaptureError clears mCaptureParams.
        if (mCaptureParams == null) {
            mCaptureParams = mCaptureParamsDeque.pollFirst();
            if (mCaptureParams != null) {
                Log.i(TAG, "Take picture");
                // A new id lets store results still in flight from an earlier capture be
                // recognised and dropped in handleMessage.
                mCaptureId++;
                mCapturedCount = 0;
                mCaptureResult = new CaptureResult();
                Message.obtain(mMainThreadHandler, MSG_TAKE_PICTURE).sendToTarget();
            }
        }
    }

    /**
     * Called on JPEG taken
     *
     * @param jpeg - raw jpeg bytes
     */
    @MainThread
    public void onPictureTaken(final byte[] jpeg) {
        if (!mAlive.get()) {
            Log.i(TAG, "Picture taken, but capture session is destroyed");
            return;
        }
        if (mCaptureParams == null) {
            Log.w(TAG, "Picture is taken, but capture params is null");
            return;
        }
        Log.i(TAG, "Picture taken");
        CaptureInfo captureInfo = new CaptureInfo(mCaptureParams.getDirectoryUri(), jpeg);
        captureInfo.captureId = mCaptureId;
        Message.obtain(mBackgroundHandler, MSG_PICTURE_STORE, captureInfo).sendToTarget();

        mCapturedCount++;
        // Counts shots requested rather than files stored, e.g. with 3 pictures this requests the
        // 2nd and 3rd shot after counts 1 and 2 and stops at 3.
        if (mCapturedCount < mCaptureParams.getNumberOfPictures()) {
            Log.i(TAG, "Captured " + mCapturedCount + " of " + mCaptureParams.getNumberOfPictures());
            Message.obtain(mMainThreadHandler, MSG_TAKE_PICTURE).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TAKE_PICTURE:
                onHandleTakePicture();
                return true;
            case MSG_PICTURE_STORE:
                onHandleStorePicture(SafeUtils.<CaptureInfo>cast(msg.obj));
                return true;
            case MSG_PICTURE_STORED:
                // Store messages carry the capture id in arg1; a mismatch means the capture was
                // replaced or failed, so the message is ignored.
                if (msg.arg1 == mCaptureId) {
                    onHandlePictureStored(SafeUtils.<Uri>cast(msg.obj));
                }
                return true;
            case MSG_CAPTURE_RESULT:
                onHandleCaptureResult(SafeUtils.<CaptureResult>cast(msg.obj));
                return true;
            case MSG_ERROR:
                if (msg.arg1 == mCaptureId) {
                    onHandleCaptureError();
                }
                return true;
            default:
                return false;
        }
    }

    @MainThread
    private void onHandleTakePicture() {
        if (mAlive.get()) {
            mCallback.makePicture();
        }
    }

    /**
     * Saves image to filesystem
     */
    @WorkerThread
    private void onHandleStorePicture(@NonNull final CaptureInfo captureInfo) {
        final long startTime = System.currentTimeMillis();
        final boolean fileCreated;
        final boolean directoryCreated;
        // The name is the current millisecond count, e.g. 12345 gives 12345.jpg. Two saves in the
        // same millisecond resolve to the same existing file and the second overwrites it.
        final String fileName = String.format("%s.jpg", System.currentTimeMillis());
        final Uri uri = Uri.withAppendedPath(captureInfo.directoryUri, fileName);
        FileOutputStream fos = null;
        try {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            // Short-circuits so mkdirs and createNewFile run only when the directory or file is
            // missing.
            directoryCreated = parent.exists() || parent.mkdirs();
            fileCreated = file.exists() || file.createNewFile();
            if (directoryCreated && fileCreated) {
                fos = new FileOutputStream(file);
                fos.write(captureInfo.data);
                fos.flush();

                long time = System.currentTimeMillis() - startTime;
                Log.i(TAG, "File=" + uri + " successfully saved in " + time + " ms.");
                Message.obtain(mMainThreadHandler, MSG_PICTURE_STORED, captureInfo.captureId, 0, uri).sendToTarget();
            } else {
                Log.e(TAG, "File=" + uri + " is not exist and cannot be created.");
                Message.obtain(mMainThreadHandler, MSG_ERROR, captureInfo.captureId, 0).sendToTarget();
            }
        } catch (final IOException e) {
            // Any failure, including running out of memory while writing, is reported to the main
            // thread as MSG_ERROR for this capture id.
            Log.e(TAG, "Failed to store picture to " + uri, e);
            Message.obtain(mMainThreadHandler, MSG_ERROR, captureInfo.captureId, 0).sendToTarget();
        } catch (final OutOfMemoryError e) {
            Log.e(TAG, "Out of memory while trying to store picture to " + uri, e);
            Message.obtain(mMainThreadHandler, MSG_ERROR, captureInfo.captureId, 0).sendToTarget();
        } finally {
            StreamUtils.close(fos);
        }
    }


    @MainThread
    private void onHandlePictureStored(@NonNull final Uri uri) {
        if (!mAlive.get()) {
            Log.w(TAG, "Picture stored, but camera session is destroyed.");
            return;
        }
        if (mCaptureParams == null || mCaptureResult == null) {
            Log.w(TAG, "Capture params and result should not be null when picture is stored.");
            return;
        }

        mCaptureResult.add(uri);

        // Completes only when stored URIs equal the requested count. Clearing params lets
        // tryTakePicture, called after the result is delivered, start the next queued capture.
        if (mCaptureResult.size() == mCaptureParams.getNumberOfPictures()) {
            Message.obtain(mMainThreadHandler, MSG_CAPTURE_RESULT, mCaptureResult).sendToTarget();
            mCaptureParams = null;
            mCaptureResult = null;
        }
    }

    @MainThread
    private void onHandleCaptureResult(@NonNull final CaptureResult result) {
        if (mAlive.get()) {
            mCallback.onCaptureFinished(result);
            tryTakePicture();
        }
    }

    @MainThread
    private void onHandleCaptureError() {
        Log.e(TAG, "Capture error");
        if (mCaptureResult != null) {
            // Files already saved for the failed capture are deleted so a partial capture leaves
            // no files behind.
            FileUtils.deleteFiles(mCaptureResult.getUris());
        }
        // All queued requests are dropped as well, and the callback receives null instead of a
        // result.
        mCaptureParamsDeque.clear();
        mCaptureParams = null;
        mCaptureResult = null;
        if (mAlive.get()) {
            mCallback.onCaptureFinished(null);
        }
    }

    /**
     * Drops the current capture params so that the next queued capture can start
     */
    public void releaseLastTry() {
        // Leaves mCaptureResult and the queue untouched; the next tryTakePicture call can then
        // poll a new capture.
        mCaptureParams = null;
    }

    /**
     * Destroys capture session and releases all resources
     */
    public void destroy() {
        mAlive.set(false);
        mCaptureParamsDeque.clear();
        mCaptureParams = null;
        mCaptureResult = null;
        // Pending store work is discarded. Messages already queued on the main handler still
        // arrive but are dropped by the mAlive checks.
        mBackgroundHandler.removeCallbacksAndMessages(null);
        // quitSafely lets the background looper finish messages already due before stopping; older
        // platforms only have quit.
        if (ApplicationUtils.hasJellyBeanMR2()) {
            mBackgroundThread.quitSafely();
        } else {
            mBackgroundThread.quit();
        }
    }

    /*
     * Callback for user actions in capture session
     */
    @SuppressWarnings("WeakerAccess")
    public interface Callback {
        void makePicture();

        void onCaptureFinished(@Nullable CaptureResult result);
    }

    /**
     * Tuple
     */
    private static class CaptureInfo {
        @NonNull
        final Uri directoryUri;
        @NonNull final byte[] data;
        /**
         * Copied from mCaptureId when the JPEG arrives and echoed back in arg1 of the reply
         * message.
         */
        int captureId;

        public CaptureInfo(@NonNull final Uri directoryUri, @NonNull final byte[] data) {
            this.directoryUri = directoryUri;
            this.data = data;
        }
    }
}
