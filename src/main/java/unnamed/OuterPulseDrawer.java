/*
 * Adapts its Drawer interface by forwarding each draw call to the callback's outer-pulse drawing.
 * It keeps no state other than the callback.
 */
package unnamed;

import android.graphics.Canvas;

import com.mitavik.mobile.widgets.pulsing_frame.VideoAutoCapturePulsingView;

public final class OuterPulseDrawer implements VideoAutoCapturePulsingView.Drawer {

  private final VideoAutoCapturePulsingView.DrawCallback callback;

  public OuterPulseDrawer(VideoAutoCapturePulsingView.DrawCallback callback) {
    this.callback = callback;
  }

  @Override
  public void draw(Canvas canvas) {
      callback.drawOuterPulse(canvas);
  }
}
