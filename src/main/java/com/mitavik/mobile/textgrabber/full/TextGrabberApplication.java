package com.mitavik.mobile.textgrabber.full;

import android.util.Log;

import com.mitavik.mobile.textgrabber.licensing.LicenseUtils;
import com.mitavik.mobile.textgrabber.licensing.NullFeatureLimiter;

public class TextGrabberApplication extends com.mitavik.mobile.textgrabber.TextGrabberApplication {
    private static final String TAG = TextGrabberApplication.class.getName();

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate()");

        super.onCreate();

        // no displayed features limiting
        LicenseUtils.setFeatureLimiter(new NullFeatureLimiter());
    }

    @Override
    public void onTerminate() {
        Log.v(TAG, "onDestroy()");

        super.onTerminate();
    }
}
