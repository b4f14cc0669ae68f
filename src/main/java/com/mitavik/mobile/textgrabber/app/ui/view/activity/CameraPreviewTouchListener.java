/*
 * Lets a gesture detector supplied at construction interpret every touch on the view. The
 * detector's result becomes the listener's result, so the view keeps receiving a gesture only
 * while the detector reports it as handled.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the gesture detector.
final class CameraPreviewTouchListener implements View.OnTouchListener {
   final GestureDetector detector;

   CameraPreviewTouchListener(GestureDetector detector) {
      this.detector = detector;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return this.detector.onTouchEvent(event);
   }
}
