/*
 * After the base class reports permissions granted, starts TextGrabberActivity and finishes itself
 * so Back skips the splash.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Intent;

import com.mitavik.mobile.textgrabber.AbstractSplashActivity;

public class SplashActivity extends AbstractSplashActivity {
    @Override
    protected void onPermissionsGranted() {
        Intent intent = new Intent(this, TextGrabberActivity.class);
        startActivity(intent);
        finish();
    }
}
