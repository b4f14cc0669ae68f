/*
 * Forwards preview frames from a legacy Camera to a replaceable RawDataCallback, using buffered
 * preview callbacks so that frames arrive in buffers queued through addCallbackBuffer.
 */
package com.mitavik.mobile.camera.legacy;

import android.hardware.Camera;
import android.support.annotation.Nullable;

import com.mitavik.mobile.camera.CameraRawDataProxy;

public class CameraRawDataProxyLegacy implements CameraRawDataProxy {
    private final Camera mCamera;
    private RawDataCallback mRawDataCallback;

    public CameraRawDataProxyLegacy(Camera camera) {
        mCamera = camera;
        mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override public void onPreviewFrame(byte[] data, Camera camera) {
                // With no callback set, the frame is dropped and the buffer is not re-queued here.
                if (mRawDataCallback != null) {
                    mRawDataCallback.onRawData(data);
                }
            }
        });
    }

    @Override public void addCallbackBuffer(byte[] data) {
        mCamera.addCallbackBuffer(data);
    }

    @Override
    public void setRawDataCallback(@Nullable RawDataCallback rawDataCallback) {
        mRawDataCallback = rawDataCallback;
    }
}
