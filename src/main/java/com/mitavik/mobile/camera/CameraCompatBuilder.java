/*
 * Collects camera settings through chained setters, each of which stores one field and returns the
 * same builder; build turns them into a CameraLegacy, the only CameraCompat type it produces.
 * Setters may be called in any order or skipped. Unset fields stay null, or zero for the flash
 * mode, and are passed on as they are.
 */
package com.mitavik.mobile.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.camera.legacy.CameraLegacy;
import com.mitavik.mobile.camera.AutoFitTextureView;

public class CameraCompatBuilder {
    @NonNull
    public static CameraCompatBuilder with(@NonNull Context context) {
        return new CameraCompatBuilder(context);
    }

    private CameraCompatCallbacks mCallbacks;
    private AutoFitTextureView mPreviewView;
    /**
     * Defaults to 0, which equals CameraCompat.FLASH_MODE_OFF when flashlight is never called.
     */
    private int mFlashlightMode;
    @Nullable
    private ShutterCallbackCompat mShutterCallbackCompat;

    private Context mContext;

    private CameraCompatBuilder(@NonNull Context context) {
        this.mContext = context;
    }

    @NonNull
    public CameraCompatBuilder callbacks(@NonNull CameraCompatCallbacks callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    @NonNull
    public CameraCompatBuilder showPreviewOn(@NonNull AutoFitTextureView previewView) {
        mPreviewView = previewView;
        return this;
    }

    /**
     * @return CameraCompatBuilder `this` for building
     */
    @NonNull
    public CameraCompatBuilder flashlight(int flashlightMode) {
        mFlashlightMode = flashlightMode;
        return this;
    }

    /**
     * {@code null} may be passed here.
     */
    @NonNull
    public CameraCompatBuilder shutter(@Nullable ShutterCallbackCompat shutterCallbackCompat) {
        mShutterCallbackCompat = shutterCallbackCompat;
        return this;
    }

    /**
     * @return New instance of CameraCompat built with this builder
     */
    @NonNull
    public CameraCompat build() {
        // Each call makes a new instance from the current fields, so one builder can produce
        // several cameras.
        return new CameraLegacy(mContext, mCallbacks, mShutterCallbackCompat, mPreviewView,
                mFlashlightMode);
    }
}
