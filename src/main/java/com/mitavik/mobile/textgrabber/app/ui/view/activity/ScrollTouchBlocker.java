/*
 * Provides one shared touch listener whose true return claims every event before the view's own
 * touch handling can run.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the view cannot be scrolled by the user.
final class ScrollTouchBlocker implements View.OnTouchListener {
   public static final ScrollTouchBlocker instance = new ScrollTouchBlocker();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
