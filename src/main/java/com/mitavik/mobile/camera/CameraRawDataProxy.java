/*
 * Delivers raw byte frames through a settable callback, which may be null, and accepts byte arrays
 * through addCallbackBuffer.
 */
package com.mitavik.mobile.camera;

import android.support.annotation.Nullable;

public interface CameraRawDataProxy {
    void setRawDataCallback(@Nullable RawDataCallback rawDataCallback);

    void addCallbackBuffer(byte[] buffer);

    interface RawDataCallback {
        void onRawData(byte[] data);
    }
}
