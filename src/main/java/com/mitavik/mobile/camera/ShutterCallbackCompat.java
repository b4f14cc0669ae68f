/*
 * Single-method callback with no arguments, used for shutter events.
 */
package com.mitavik.mobile.camera;

public interface ShutterCallbackCompat {
    void onShutter();
}
