/*
 * Routes each touch the view receives to the injected detector. Returning the detector's verdict
 * decides whether the event counts as consumed, and so whether the follow-up events arrive.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the gesture detector.
final class RealtimeTouchListener implements View.OnTouchListener {
   final GestureDetector detector;

   RealtimeTouchListener(GestureDetector detector) {
      this.detector = detector;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return this.detector.onTouchEvent(event);
   }
}
