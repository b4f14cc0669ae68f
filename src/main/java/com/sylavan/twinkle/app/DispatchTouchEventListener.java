/*
 * Declares a hook that receives a MotionEvent and returns a boolean result.
 */
package com.sylavan.twinkle.app;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

public interface DispatchTouchEventListener {

    boolean dispatchTouchEvent(@NonNull MotionEvent event);

}
