/*
 * Wraps the legacy android.hardware.Camera API behind CameraCompat. It finds the back-facing
 * camera, opens it, picks picture and preview sizes, binds the preview to an AutoFitTextureView,
 * and runs a capture flow with autofocus and a focus timeout, deferring capture to the first
 * preview frame when needed. open() runs Camera.open on the calling thread through Dispatcher,
 * then posts the outcome to the main-thread Handler; that Handler drops the outcome if release()
 * has reset mState to STATE_NONE. JPEG bytes go to CaptureSessionLegacy, and onCaptureFinished
 * reports the result and then destroys the camera, so another open() is needed before the next
 * shot.
 */
package com.mitavik.mobile.camera.legacy;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

import com.mitavik.mobile.camera.CameraCompat;
import com.mitavik.mobile.camera.CameraCompatCallbacks;
import com.mitavik.mobile.camera.CameraPreviewInfo;
import com.mitavik.mobile.camera.CameraRawDataProxy;
import com.mitavik.mobile.camera.CaptureParams;
import com.mitavik.mobile.camera.CaptureResult;
import com.mitavik.mobile.camera.ShutterCallbackCompat;
import com.mitavik.mobile.camera.AutoFitTextureView;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.ContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayRotation;

public class CameraLegacy implements CameraCompat, CaptureSessionLegacy.Callback {
    private static final String TAG = "CameraLegacy";

    /**
     * If the autofocus callback has not arrived by then, mAutoFocusTimeoutCallback invokes it with
     * success=false so a pending capture still proceeds.
     */
    private static final long AUTO_FOCUS_TIMEOUT = 1500; // 1.5 seconds

    /**
     * Target for the output picture size; because getOptimalSize is called with
     * acceptSmallerSize=true, the closest supported size is chosen even if it is smaller.
     */
    private static final int MAX_WIDTH = 4096;
    private static final int MAX_HEIGHT = 3072;
    /**
     * Absolute difference allowed between a candidate's width/height ratio and the target ratio,
     * e.g. 4:3 (1.333) against 1.30 differs by 0.033 and still counts as a match.
     */
    private static final double ASPECT_RATIO_TOLERANCE = 0.05;
    /**
     * STATE_NONE after construction or release; STATE_OPENING while open is pending; STATE_OPENED
     * gates flash, preview sizing and capture; STATE_ERROR after a failed open, which lets open()
     * be retried.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_OPENED = 2;
    private static final int STATE_ERROR = -1;

    @NonNull
    private final Context mContext;

    @NonNull
    private final CameraCompatCallbacks mCallbacks;

    @Nullable
    private final ShutterCallbackCompat mShutterCallback;

    @NonNull
    private final AutoFitTextureView mTextureView;

    private final TimeLoggerLegacy mTimeLogger;

    private final Dispatcher mDispatcher;

    /**
     * Resolved once in the constructor; -1 means no back-facing camera was found, and open() then
     * reports onBackFacingCameraNotFound.
     */
    private int mCameraId = -1;

    private FlashlightLegacy mFlashlight;

    /**
     * Mode 1 turns the flash on and any other value turns it off; the constructor value is applied
     * by onCameraOpened.
     */
    private int mFlashlightMode = 0;

    private AutoFocusLegacy mAutoFocus;

    private int mState = STATE_NONE;

    private final CaptureSessionLegacy mCaptureSession;

    private final CameraPreviewInfo mCameraPreviewInfo = new CameraPreviewInfo();
    private Camera mCamera;
    /**
     * False from each startPreview until the next onSurfaceTextureUpdated, so capture is deferred
     * while the preview is not yet producing frames.
     */
    private boolean mPreviewAvailable;
    private boolean mIsCameraReady;
    private boolean mIsTakingPicture;
    /**
     * Set when a capture starts and cleared only once Camera.takePicture is accepted; the
     * autofocus callback captures only while it is set.
     */
    private boolean mTakePictureRequested;
    /**
     * Set when capture must wait for a preview frame; onPreviewUpdated consumes it once.
     */
    private boolean mTakePictureOnPreview;

    public CameraLegacy(
            @NonNull Context context, @NonNull CameraCompatCallbacks callbacks,
            @Nullable ShutterCallbackCompat shutterCallback, @NonNull AutoFitTextureView textureView,
            int flashlightMode) {
        mContext = context;
        mCallbacks = callbacks;
        mShutterCallback = shutterCallback;
        mTextureView = textureView;
        mFlashlightMode = flashlightMode;
        mCameraId = getCameraId();
        mFlashlight = new FlashlightLegacy(mContext);
        mAutoFocus = new AutoFocusLegacy(mContext);
        mDispatcher = new Dispatcher();
        mTimeLogger = new TimeLoggerLegacy();
        mCaptureSession = new CaptureSessionLegacy(this);
    }

    /**
     * Returns the first back-facing id in index order, or -1 when none exists or the device
     * reports zero cameras.
     */
    private int getCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1; // no camera
    }

    @Override
    public boolean hasCamera() {
        return mCameraId >= 0;
    }

    @Override
    public boolean isCameraReady() {
        return mIsCameraReady;
    }

    @Override
    public boolean isFlashlightEnabled() {
        return mFlashlight.isFlashlightEnabled();
    }

    @Override
    public boolean isTakingPicture() {
        return mIsTakingPicture;
    }

    @Override
    public void open() {
        mTimeLogger.open();
        if (mCameraId < 0) {
            Log.w(TAG, "Device haven't back-facing camera.");
            mIsCameraReady = false;
            mCallbacks.onBackFacingCameraNotFound();
            return;
        }
        // Prevents a second Camera.open while one is pending or held; STATE_NONE and STATE_ERROR
        // both allow a new attempt.
        if (mState == STATE_OPENING || mState == STATE_OPENED) {
            // Open already in progress or camera opened
            return;
        }
        Log.i(TAG, "Open camera device");
        mState = STATE_OPENING;
        mDispatcher.openCameraAsync();
    }

    /**
     * Both catch branches leave mCamera null, so the null check alone decides which message is
     * posted to the main thread.
     */
    void handleOpenCameraAsync() {
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, e.getMessage(), e);
            mCamera = null;
        } catch (Exception e) {
            Log.e(TAG, "Camera is not available.", e);
            mCamera = null;
        }
        if (mCamera != null) {
            mDispatcher.dispatchCameraOpened();
        } else {
            mDispatcher.dispatchCameraNotOpened();
        }
    }

    @MainThread
    void onCameraOpened() {
        Log.i(TAG, "Camera opened");
        try {
            // The state is set before configuration because setFlashlightMode and
            // setupOptimalPreviewSize do nothing unless the state is STATE_OPENED.
            mState = STATE_OPENED;
            setFlashlightMode(mFlashlightMode);
            mAutoFocus.continuous(mCamera);
            setupOutputPictureSize();
            // The surface already exists, so the preview is started directly instead of waiting
            // for the listener installed below.
            if (mTextureView.isAvailable()) {
                onPreviewSurfaceAvailable(mTextureView.getSurfaceTexture(), mTextureView.getMeasuredWidth(), mTextureView.getMeasuredHeight());
            }
            mTextureView.setSurfaceTextureListener(mSurfaceListener);
            mCaptureSession.alive();
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera initialization error", e);
            onCameraNotOpened();
        }
    }

    @MainThread
    void onCameraNotOpened() {
        mState = STATE_ERROR;
        mIsCameraReady = false;
        mCallbacks.onCameraError(-1);
    }

    /**
     * Set the camera output to the supported picture size closest to [MAX_WIDTH; MAX_HEIGHT]
     */
    private void setupOutputPictureSize() {
        // Only picture sizes whose aspect ratio matches some preview size are considered. Example:
        // with 4000x3000 and 4608x3456 (both 4:3), the deltas to 4096x3072 are 96/72 and 512/384,
        // so 4000x3000 is chosen. An empty list leaves the parameters unchanged.
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> sizes = getSuitableSupportedPictureSizes(params);
        Camera.Size size = getOptimalSize(
                sizes,
                MAX_WIDTH, MAX_HEIGHT, mCamera.new Size(MAX_WIDTH, MAX_HEIGHT), true
        );
        if (size != null) {
            params.setPictureSize(size.width, size.height);
            Log.i(TAG, "Set camera output to [w=" + size.width + "; h=" + size.height + "]");
            mCamera.setParameters(params);
        }
    }

    @NonNull
    private List<Camera.Size> getSuitableSupportedPictureSizes(@NonNull Camera.Parameters params) {
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        List<Camera.Size> result = new ArrayList<>();

        for (Camera.Size pictureSize : pictureSizes) {
            for (Camera.Size previewSize : previewSizes) {
                boolean sameAspectRatio = matchAspectRatio(previewSize, pictureSize);
                if (sameAspectRatio) {
                    result.add(pictureSize);
                    break;
                }
            }
        }

        return result;
    }

    private boolean matchAspectRatio(@NonNull Camera.Size size1, @NonNull Camera.Size size2) {
        // Long side over short side, so 3000x4000 and 4000x3000 give the same ratio.
        double aspectRatio1 = (double)Math.max(size1.width, size1.height) / Math.min(size1.width, size1.height);
        double aspectRatio2 = (double)Math.max(size2.width, size2.height) / Math.min(size2.width, size2.height);
        return Math.abs(aspectRatio1 - aspectRatio2) < 1e-4;
    }

    /**
     * Normalises width and height to long and short sides. Once a candidate within
     * ASPECT_RATIO_TOLERANCE appears, the minima are reset and non-matching sizes are skipped
     * afterwards, so a matching size beats any earlier non-matching one. Trace for target
     * 1920x1080: 1280x720 matches and is taken (deltas 640/360), 1440x1080 is skipped, and
     * 1920x1080 is taken (0/0). The first candidate that passes the filters is always taken
     * because the minima start at MAX_VALUE, so null is returned only when no size passes.
     */
    @Nullable
    private static Camera.Size getOptimalSize(
            @NonNull List<Camera.Size> sizes, int width, int height, @NonNull Camera.Size desiredSize, boolean acceptSmallerSize) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        double targetAspectRatio = (double) Math.max(desiredSize.width, desiredSize.height) / Math.min(desiredSize.width, desiredSize.height);
        Camera.Size optimalSize = null;
        double minDiffWidth = Double.MAX_VALUE;
        double minDiffHeight = Double.MAX_VALUE;
        boolean sameAspectRatio = false;
        for (Camera.Size size : sizes) {
            // When acceptSmallerSize is false, sizes smaller than the target on either side are
            // not eligible.
            if (!acceptSmallerSize && (size.width < longSide || size.height < shortSide)) {
                continue;
            }
            double aspectRatio = (double) size.width / size.height;
            double deltaWidth;
            double deltaHeight;
            if (Math.abs(aspectRatio - targetAspectRatio) > ASPECT_RATIO_TOLERANCE) {
                if (sameAspectRatio) {
                    continue;
                }
            } else if (!sameAspectRatio) {
                sameAspectRatio = true;
                minDiffWidth = Double.MAX_VALUE;
                minDiffHeight = Double.MAX_VALUE;
            }
            deltaWidth = Math.abs(size.width - longSide);
            deltaHeight = Math.abs(size.height - shortSide);
            // A candidate replaces the best only if neither delta grows, so a size that is closer
            // on one side but farther on the other is not chosen.
            if (deltaWidth <= minDiffWidth && deltaHeight <= minDiffHeight) {
                optimalSize = size;
                minDiffWidth = deltaWidth;
                minDiffHeight = deltaHeight;
            }
        }
        if (!sameAspectRatio) {
            Log.v(TAG, "No preview size match the aspect ratio");
        }
        return optimalSize;
    }

    @Override
    public boolean setFlashlightMode(int mode) {
        // Before the camera is opened the call is refused and mFlashlightMode is left unchanged.
        if (mState != STATE_OPENED) {
            return false;
        }
        mFlashlightMode = mode;
        return mode != 1 ? mFlashlight.turnOff(mCamera) : mFlashlight.turnOn(mCamera);
    }

    @Override
    public boolean hasFlashlight() {
        return mState == STATE_OPENED && mFlashlight.isAvailable(mCamera);
    }

    // called when the preview surface becomes available
    void onPreviewSurfaceAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            setupOptimalPreviewSize(width, height);
            configureTransform(width, height);
            startPreview();
            mIsCameraReady = true;
            mCallbacks.onCameraReady();
        } catch (IOException e) {
            Log.e(TAG, "Failed to set preview surface.", e);
            mIsCameraReady = false;
            mCallbacks.onCameraError(-2);
        }
    }

    /**
     * Builds a target with the picture's aspect ratio that covers the view. Example: for a
     * 1080x1920 view and a 4000x3000 picture (ratio 1.333), 1920 is not less than 1080*1.333=1440,
     * so the short side becomes 1920/1.333+0.5 = 1440 and the target is 1920x1440. For a 1200x1000
     * view, the long side grows to 1333 instead.
     */
    private void setupOptimalPreviewSize(int width, int height) {
        if (mState != STATE_OPENED) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size size = parameters.getPictureSize();
        float aspectRatio = (float) size.width / size.height;
        if (width > 0 && height > 0) {
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            if (longSide < shortSide * aspectRatio) {
                longSide = (int) (shortSide * aspectRatio + 0.5f);
            } else {
                shortSide = (int) (longSide / aspectRatio + 0.5f);
            }
            size = mCamera.new Size(longSide, shortSide);
        } else {
            // The view is not measured yet, so the display height and width are used as the
            // target's width and height.
            WindowManager windowManager = ContextUtils.getSystemService(mContext, Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            size = mCamera.new Size(display.getHeight(), display.getWidth());
        }
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes.isEmpty()) {
            Log.w(TAG, "No suitable preview sizes available");
            return;
        }
        // The target is also passed as the desired size, so its aspect ratio drives the match.
        Camera.Size previewSize = getOptimalSize(sizes, size.width, size.height, size, true);
        if (previewSize == null) {
            previewSize = getClosestPreviewSize(sizes, size);
        }
        if (previewSize != null) {
            Log.i(TAG, "Set preview size to " + previewSize.width + "x" + previewSize.height);
            // The chosen size is recorded for callers of getCameraPreviewInfo.
            mCameraPreviewInfo.setWidth(previewSize.width);
            mCameraPreviewInfo.setHeight(previewSize.height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            mCamera.setParameters(parameters);
        }
    }

    @Nullable
    private Camera.Size getClosestPreviewSize(@NonNull List<Camera.Size> sizes, @NonNull Camera.Size size) {
        int width = Math.max(size.width, size.height);
        int height = Math.min(size.width, size.height);
        Camera.Size selectedSize = null;
        double minDiffWidth = Double.MAX_VALUE;
        double minDiffHeight = Double.MAX_VALUE;
        for (Camera.Size s : sizes) {
            double deltaWidth = Math.abs(s.width - width);
            double deltaHeight = Math.abs(s.height - height);
            if (deltaWidth <= minDiffWidth && deltaHeight <= minDiffHeight) {
                selectedSize = s;
                minDiffWidth = deltaWidth;
                minDiffHeight = deltaHeight;
            }
        }
        return selectedSize;
    }

    void startPreview() {
        // The flag is reset so that the next frame update marks the preview live again; the JPEG
        // callback calls this method to restart the preview after a capture.
        mPreviewAvailable = false;
        mCamera.startPreview();
    }

    private final Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.i(TAG, "Auto focus: " + success);
            // The pending timeout is removed so that it cannot repeat the capture after a real
            // callback.
            mDispatcher.removeCallbacks(mAutoFocusTimeoutCallback);
            if (mTakePictureRequested) {
                mTimeLogger.autoFocusCallback();
                onReadyToTakePicture();
            }
        }
    };

    private final Runnable mAutoFocusTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "Auto focus timeout.");
            // The state check keeps a timeout that fires after release() from touching a released
            // camera.
            if (mState == STATE_OPENED) {
                mAutoFocusCallback.onAutoFocus(false, mCamera);
            }
        }
    };

    private final Camera.ShutterCallback mCameraShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            mTimeLogger.shutterCallback();
            if (mShutterCallback != null) {
                mShutterCallback.onShutter();
            }
        }
    };

    private final Camera.PictureCallback mRawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Only the timing is logged; the raw bytes are not used.
            mTimeLogger.rawPictureCallback();
        }
    };

    private final Camera.PictureCallback mPostViewCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mTimeLogger.postViewPictureCallback();
        }
    };

    private final Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mTimeLogger.jpegPictureCallback();
            // The preview is restarted before the data is handed off, unless the camera was
            // released in the meantime.
            if (mState == STATE_OPENED) {
                startPreview();
            }
            mCaptureSession.onPictureTaken(data);
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            onPreviewSurfaceAvailable(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // do nothing
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            onPreviewUpdated();
        }
    };

    void onPreviewUpdated() {
        // On the first frame after startPreview, any running autofocus is cancelled unless a
        // capture is waiting, so the camera stops focusing once the preview is up.
        if (!mPreviewAvailable) {
            mTimeLogger.oneShotPreviewCallback();
            Log.i(TAG, "Preview is available");
            if (!mTakePictureOnPreview) {
                safeCancelAutoFocus();
            }
        }
        mPreviewAvailable = true;
        if (mTakePictureOnPreview) {
            Log.i(TAG, "Postponed take picture");
            mTakePictureOnPreview = false;
            // The deferred capture runs only if the request is still outstanding.
            if (mTakePictureRequested) {
                takePictureInternal();
            }
        }
    }

    /**
     * Required transformation to the captured image
     *
     * @param viewWidth View width
     * @param viewHeight View height
     */
    void configureTransform(int viewWidth, int viewHeight) {
        // The buffer size follows the view size, not the preview size.
        if (ApplicationUtils.hasIceCreamSandwichMR1()) {
            mTextureView.getSurfaceTexture().setDefaultBufferSize(viewWidth, viewHeight);
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, cameraInfo);
        WindowManager windowManager = ContextUtils.getSystemService(mContext, Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = DisplayRotation.INSTANCE.toDegrees(display.getRotation());
        // Example: a camera mounted at 90 degrees on a display rotated 0 degrees gives
        // (90-0+360)%360 = 90; with the display at 90 degrees the result is 0. Adding 360 keeps
        // the result non-negative for rotations in 0..359.
        int previewOrientation = (cameraInfo.orientation - rotation + 360) % 360;
        mCameraPreviewInfo.setOrientation(previewOrientation);
        Camera.Parameters parameters = mCamera.getParameters();
        // The same angle is used for the JPEG rotation and the preview display orientation.
        parameters.setRotation(previewOrientation);
        mCamera.setParameters(parameters);
        mCamera.setDisplayOrientation(previewOrientation);
        Camera.Size size = parameters.getPreviewSize();
        int width = size.width;
        int height = size.height;
        // A landscape view gets the preview's long side as its width and a portrait view gets it
        // as its height, e.g. a 1440x1080 preview in a portrait view gives an aspect ratio of
        // 1080x1440.
        boolean swappedDimensions = viewWidth > viewHeight;
        int previewWidth = swappedDimensions ? Math.max(width, height) : Math.min(width, height);
        int previewHeight = swappedDimensions ? Math.min(width, height) : Math.max(width, height);
        Log.i(TAG, "View width=" + viewWidth + "; view height=" + viewHeight);
        Log.i(TAG, "Preview width=" + previewWidth  + "; preview height=" + previewHeight);
        mTextureView.setAspectRatio((int)(previewWidth + 0.5f), (int)(previewHeight + 0.5f));
    }

    @Override
    public void focus() {
        mAutoFocus.auto(mCamera);
        safeCancelAutoFocus();
        safeAutoFocus();
    }

    @Override
    public void takePicture(@NonNull CaptureParams captureParams) {
        // Only marks the camera busy and hands the parameters to the capture session; the shot
        // itself starts through makePicture.
        mIsTakingPicture = true;
        mCaptureSession.takePicture(captureParams);
    }

    @Override
    public void makePicture() {
        // The call is ignored unless the camera is opened.
        if (mState == STATE_OPENED) {
            mTimeLogger.takePicture();
            takePictureInternal();
        }
    }

    private void takePictureInternal() {
        Log.i(TAG, "Take picture internal");
        mTakePictureRequested = true;
        // With no live preview, the capture waits for the next frame. With autofocus, the shot
        // fires from the focus callback or after AUTO_FOCUS_TIMEOUT; without autofocus it fires
        // immediately.
        if (mPreviewAvailable) {
            if (mAutoFocus.hasAutoFocus(mCamera)) {
                safeAutoFocus();
                mDispatcher.postDelayed(mAutoFocusTimeoutCallback, AUTO_FOCUS_TIMEOUT);
            } else {
                onReadyToTakePicture();
            }
        } else {
            scheduleTakePicture();
        }
    }

    private void safeAutoFocus() {
        Log.i(TAG, "Safe auto focus camera");
        try {
            mTimeLogger.startAutoFocus();
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to auto focus", e);
            mDispatcher.removeCallbacks(mAutoFocusTimeoutCallback);
            scheduleTakePicture();
        }
    }

    private void safeCancelAutoFocus() {
        Log.i(TAG, "Safe cancel auto focus camera");
        try {
            // Cancel failures are deliberately swallowed.
            mCamera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // ignored
        }
    }

    private void scheduleTakePicture() {
        Log.i(TAG, "Schedule take picture");
        mTakePictureOnPreview = true;
    }

    void onReadyToTakePicture() {
        try {
            mCamera.takePicture(mCameraShutterCallback, mRawCallback, mPostViewCallback, mJpegCallback);
            // The request is cleared only once the camera accepts the call; on failure the busy
            // flag is reset and error -100 is reported.
            mTakePictureRequested = false;
        } catch (RuntimeException e) {
            mIsTakingPicture = false;
            mCallbacks.onCameraError(-100);
        }
    }

    @Override
    public void onCaptureFinished(@Nullable CaptureResult captureResult) {
        // A null result is reported as capture error -100. destroy() then releases the camera, so
        // each finished capture leaves the device closed.
        if (captureResult == null) {
            mCallbacks.onCameraError(-100);
        } else {
            mCallbacks.onPicturesTaken(captureResult);
        }
        destroy();
        mIsTakingPicture = false;
    }

    @Override
    public void release() {
        // The state is reset first, so open outcomes still queued on the main thread are dropped
        // and the focus timeout skips the camera. Repeated calls are harmless because mCamera is
        // null after the first.
        mState = STATE_NONE;
        mDispatcher.removeCallbacks(mAutoFocusTimeoutCallback);
        mTextureView.setSurfaceTextureListener(null);
        if (mCamera != null) {
            Log.i(TAG, "Release camera device");
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mCaptureSession.releaseLastTry();
        mPreviewAvailable = false;
        mIsTakingPicture = false;
    }

    @Override
    public void destroy() {
        release();
        mCaptureSession.destroy();
    }

    @Override
    public CameraRawDataProxy getRawDataProxy() throws IllegalStateException {
        if (mCamera == null) {
            throw new IllegalStateException("Camera is not ready");
        }
        return new CameraRawDataProxyLegacy(mCamera);
    }

    @Override
    public CameraPreviewInfo getCameraPreviewInfo() throws IllegalStateException {
        // The same mutable CameraPreviewInfo instance is returned each time and is updated by
        // later preview configuration.
        if (mCamera == null || mCameraPreviewInfo == null) {
            throw new IllegalStateException("Camera is not ready");
        }
        return mCameraPreviewInfo;
    }


    /**
     * Routes open results onto the main looper and hosts the focus timeout. openCameraAsync opens
     * the camera synchronously on the caller's thread; only the outcome is posted.
     */
    private class Dispatcher implements Handler.Callback {
        private static final int MSG_CAMERA_OPENED = 10000 * 2;
        private static final int MSG_CAMERA_NOT_OPENED = -10000;

        private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper(), this);

        @MainThread
        public void openCameraAsync() {
            handleOpenCameraAsync();
        }
        @AnyThread
        public void dispatchCameraOpened() {
            mMainThreadHandler.sendEmptyMessage(MSG_CAMERA_OPENED);
        }

        @AnyThread
        public void dispatchCameraNotOpened() {
            mMainThreadHandler.sendEmptyMessage(MSG_CAMERA_NOT_OPENED);
        }

        @MainThread
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_CAMERA_OPENED:
                    // Outcomes that arrive after release() reset the state to STATE_NONE are
                    // ignored.
                    if (mState != STATE_NONE) {
                        onCameraOpened();
                    }
                    return true;

                case MSG_CAMERA_NOT_OPENED:
                    if (mState != STATE_NONE) {
                        onCameraNotOpened();
                    }
                    return true;
            }

            // Other message codes are not handled here.
            return false;
        }

        public void postDelayed(@NonNull Runnable runnable, long timeout) {
            mMainThreadHandler.postDelayed(runnable, timeout);
        }

        public void removeCallbacks(@NonNull Runnable runnable) {
            mMainThreadHandler.removeCallbacks(runnable);
        }
    }

}
