package com.mitavik.mobile.camera.legacy;

import android.util.Log;

/**
 * Logs how long the legacy camera takes from the shutter request through focus to each picture callback,
 * and from the JPEG to the first preview frame after it.
 */
class TimeLoggerLegacy {
    private static final String TAG = "TimeLoggerLegacy";

    private long mTakePictureTime;
    private long mAutoFocusStartTime;
    private long mJpegPictureTime;

    void open() {
        mJpegPictureTime = 0L;
    }

    void takePicture() {
        mTakePictureTime = System.currentTimeMillis();
    }

    void startAutoFocus() {
        mAutoFocusStartTime = System.currentTimeMillis();
    }

    void autoFocusCallback() {
        Log.d(TAG, "Auto focus time = " + (System.currentTimeMillis() - mAutoFocusStartTime) + "ms");
    }

    void shutterCallback() {
        logSinceTakePicture("Shutter lag");
    }

    void rawPictureCallback() {
        logSinceTakePicture("Raw picture");
    }

    void postViewPictureCallback() {
        logSinceTakePicture("Postview picture");
    }

    void jpegPictureCallback() {
        mJpegPictureTime = System.currentTimeMillis();
        logSinceTakePicture("JPEG picture");
    }

    void oneShotPreviewCallback() {
        if (mJpegPictureTime != 0L) {
            Log.d(TAG, "JPEG to first preview frame = " + (System.currentTimeMillis() - mJpegPictureTime) + "ms");
            mJpegPictureTime = 0L;
        }
    }

    private void logSinceTakePicture(String event) {
        Log.d(TAG, event + " = " + (System.currentTimeMillis() - mTakePictureTime) + "ms");
    }
}
