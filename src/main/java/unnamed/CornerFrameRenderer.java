/*
 * Draws a filled, outlined quadrilateral on a canvas. It either pulses around a centred rest
 * rectangle or moves linearly over ANIM_DURATION toward corners given in another area's
 * coordinates. The constructor sizes the rest rectangle from the canvas it is given.
 * animateToCorners and returnToPulse only record the start corners, target corners and start time.
 * Each draw call clears the canvas, derives the current corners from the clock and paints them, so
 * draw must be called repeatedly (for example once per frame) for a transition to advance. The
 * state returns to PULSE_RECT only inside draw, once the return animation has run its full time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;

/**
 * Renders a rectangle frame on a canvas
 * with ability to animate it into an arbitrary quad.
 */
public class CornerFrameRenderer {

  private static final int STROKE_COLOR = Color.rgb(255, 220, 72);
  /**
   * Alpha 82 of 255 keeps the fill translucent, so whatever lies under the canvas shows through
   * the frame.
   */
  private static final int FILL_COLOR = Color.argb(82, 89, 105, 194);
  /**
   * Milliseconds, because it is compared against differences of System.currentTimeMillis values.
   */
  private static final long ANIM_DURATION = 250L;

  private final Path path = new Path();
  private final Paint strokePaint;
  private final Paint fillPaint;

  /**
   * The corners drawn last. A new transition starts from here, so a target change in the middle of
   * an animation begins where the frame is on screen instead of jumping.
   */
  private Corners currentCorners;
  private Corners toCorners;
  private Corners fromCorners;
  private CornerFrameRenderer.State state;
  /**
   * Wall-clock start of the current transition, read only in the two interpolating states.
   */
  private long stateStartTime;

  private final RectF frameRect;

  private final int canvasWidth;

  private final int canvasHeight;

  private final int margin;

  public CornerFrameRenderer(Canvas canvas, int margin) {
    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(STROKE_COLOR);
    strokePaint.setStrokeWidth(3f);

    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(FILL_COLOR);

    state = CornerFrameRenderer.State.PULSE_RECT;

    // The canvas size is read once here; later draw calls use these dimensions whatever canvas
    // they receive.
    canvasWidth = canvas.getWidth();
    canvasHeight = canvas.getHeight();

    this.margin = margin;

    // Must be assigned before computePulseCorners, which reads frameRect.
    frameRect = computePulseRect();
    currentCorners = computePulseCorners();
    fromCorners = currentCorners;
    toCorners = currentCorners;
  }

  /**
   * Only a corners-to-corners animation is turned back. Calling this while already pulsing or
   * returning does nothing, so repeated calls don't restart the timer.
   */
  public void returnToPulse() {
    switch (state) {
      case PULSE_RECT:
      case CORNERS_TO_PULSE_RECT:
        break;
      case CORNERS_TO_CORNERS:
        state = CornerFrameRenderer.State.CORNERS_TO_PULSE_RECT;
        fromCorners = currentCorners;
        // The target is the pulse shape at this instant and stays fixed for the whole return
        // transition.
        toCorners = computePulseCorners();
        stateStartTime = now();
        break;
      default:
        throw new IllegalStateException("Unknown state");
    }
  }

  /**
   * Size passed in cornersData is the size of the area
   * in which the corners are given.
   */
  public void animateToCorners(CornersData cornersData) {
    // Corners are mapped into canvas pixels before any state changes.
    Corners mappedCorners = CornerMapper.transformCorners(cornersData.getCorners(),
        cornersData.getSize(),
        new Size2(canvasWidth, canvasHeight));

    switch (state) {
      case PULSE_RECT:
      case CORNERS_TO_PULSE_RECT:
      case CORNERS_TO_CORNERS:
        // Every state restarts from currentCorners with a fresh timer, so a new target can
        // interrupt any animation.
        state = CornerFrameRenderer.State.CORNERS_TO_CORNERS;
        fromCorners = currentCorners;
        toCorners = mappedCorners;
        stateStartTime = now();
        break;
      default:
        throw new IllegalStateException("Unknown state");
    }
  }

  public void draw(Canvas canvas) {
    // Wipes the whole canvas, erasing anything drawn on it before this call.
    clearCanvas(canvas);
    switch (state) {
      case PULSE_RECT:
        drawPulseRect(canvas);
        break;
      case CORNERS_TO_PULSE_RECT:
      case CORNERS_TO_CORNERS:
        drawInterpolated(canvas);
        // Runs after drawing, so the frame at progress 1 is painted before the state switches to
        // the plain pulse.
        updateState();
        break;
      default:
        throw new IllegalStateException("Unknown state");
    }
  }

  /**
   * The width of the frame in the central position.
   */
  public int getFrameWidth() {
    if (frameRect == null) {
      return 0;
    }
    return (int) (frameRect.right - frameRect.left);
  }

  private RectF computePulseRect() {
    final int canvasWidth = this.canvasWidth;
    final int canvasHeight = this.canvasHeight;

    final float frameHeightRatio = 0.65f;// part of the screen height taken by the frame

    // Example: height 1000 gives top = 1000 * 0.35 / 2 = 175, bottom 825 and frameHeight 650. A
    // portrait 600-wide canvas then gets frameWidth 650 / 1.4142 ≈ 459.6.
    int top = (int) (canvasHeight * (1f - frameHeightRatio) / 2);
    int bottom = canvasHeight - top;
    final int frameHeight = bottom - top;
    float frameWidth;
    float ratio = 1.4142f;// square root of two - ~ A4 paper
    if (canvasWidth > canvasHeight) {
      //landscape mode
      frameWidth = frameHeight * ratio;
    } else {
      //portrait mode
      frameWidth = frameHeight / ratio;
    }
    //if the frame is too wide, limit it to 97% of the available width
    if (frameWidth > (canvasWidth - margin)) {
      // Only the width shrinks here, so a capped frame no longer keeps the sqrt(2) proportion.
      frameWidth = (canvasWidth - margin) * 0.97f;
    }
    // The margin is taken off the right side only, and the frame is centred in the remaining
    // width. With width 600, margin 0 and frameWidth 459.6, left ≈ 70.2 and right ≈ 529.8.
    float left = (canvasWidth - margin - frameWidth) / 2;
    float right = canvasWidth - margin - left;
    return new RectF(left, top, right, bottom);
  }

  private Corners computePulseCorners() {
    float pulseFactor = pulseFactor();
    // Each side grows outward by up to 1.5% of the frame's size. A 460-wide frame at factor 1
    // moves left from 70.2 to 63.3, which rounds to 63.
    float fullPulseDx = frameRect.width() * 0.015f * pulseFactor;
    int l = Math.round(frameRect.left - fullPulseDx);
    int r = Math.round(frameRect.right + fullPulseDx);
    float fullPulseDy = frameRect.height() * 0.015f * pulseFactor;
    int t = Math.round(frameRect.top - fullPulseDy);
    int b = Math.round(frameRect.bottom + fullPulseDy);
    return new Corners(new Point(l, t), new Point(r, t), new Point(l, b), new Point(r, b));
  }

  private float pulseFactor() {
    // Example: at 0 ms into the cycle the distance from mid-cycle is 400, so the factor is
    // sin(pi/2) = 1. At 200 ms it is sin(pi/4) ≈ 0.707, and at 400 ms it is 0. The frame therefore
    // shrinks and grows back every 800 ms with sine easing.
    long pulseRelTime = now() % 800L;// one pulse lasts 800 ms
    float pulseRelTimeDiff = Math.abs(pulseRelTime - 400.0F);
    float pulseDown = pulseRelTimeDiff / 400.0F;
    return (float) Math.sin(pulseDown * Math.PI / 2);
  }

  private long now() {
    return System.currentTimeMillis();
  }

  private void updateState() {
    // Only the return animation ends. CORNERS_TO_CORNERS stays in place and keeps drawing the
    // target once progress is clamped to 1.
    if (state == CornerFrameRenderer.State.CORNERS_TO_PULSE_RECT) {
      if (isTransitionDone()) {
        state = State.PULSE_RECT;
      }
    }
  }

  private Corners interpolateCorners() {
    float progress = transitionProgress();
    // Each corner, and each coordinate, is interpolated and rounded on its own.
    return new Corners(lerpPoint(fromCorners.getTopLeft(), toCorners.getTopLeft(), progress),
        lerpPoint(fromCorners.getTopRight(), toCorners.getTopRight(), progress),
        lerpPoint(fromCorners.getBottomLeft(), toCorners.getBottomLeft(), progress),
        lerpPoint(fromCorners.getBottomRight(), toCorners.getBottomRight(), progress));
  }

  private Point lerpPoint( Point from,  Point to, float progress) {
    return new Point(lerp(from.x, to.x, progress), lerp(from.y, to.y, progress));
  }

  private int lerp(int valueFrom, int valueTo, float progress) {
    // Example: lerp(100, 200, 0.25) = 100 * 0.75 + 200 * 0.25 = 125.
    return Math.round(valueFrom * (1f - progress) + valueTo * progress);
  }

  private float transitionProgress() {
    // Example: 125 ms after the start the progress is 0.5. From 250 ms on it stays at 1.
    return Math.min(1f, ((float) (now() - stateStartTime)) / ANIM_DURATION);
  }

  private boolean isTransitionDone() {
    // Becomes true at the same moment transitionProgress reaches 1.
    return stateStartTime + ANIM_DURATION <= now();
  }

  private void clearCanvas(Canvas canvas) {
    // CLEAR mode resets every pixel to fully transparent, whatever colour is passed.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
  }

  private void drawPulseRect(Canvas canvas) {
    currentCorners = computePulseCorners();
    drawFrame(canvas);
  }

  private void drawInterpolated(Canvas canvas) {
    currentCorners = interpolateCorners();
    drawFrame(canvas);
  }

  private void drawFrame(Canvas canvas) {
    path.reset();

    // The path visits top-left, top-right, bottom-right, then bottom-left. This traces the outline
    // without crossing, unlike the order the Corners constructor takes.
    path.moveTo(currentCorners.getTopLeft().x, currentCorners.getTopLeft().y);
    path.lineTo(currentCorners.getTopRight().x, currentCorners.getTopRight().y);
    path.lineTo(currentCorners.getBottomRight().x, currentCorners.getBottomRight().y);
    path.lineTo(currentCorners.getBottomLeft().x, currentCorners.getBottomLeft().y);
    path.lineTo(currentCorners.getTopLeft().x, currentCorners.getTopLeft().y);

    // Fill first, then stroke, so the outline sits on top of the fill.
    canvas.drawPath(path, fillPaint);
    canvas.drawPath(path, strokePaint);
  }

  /**
   * PULSE_RECT recomputes pulse corners each frame. The other two states interpolate from
   * fromCorners to toCorners.
   */
  enum State {
    PULSE_RECT,
    CORNERS_TO_CORNERS,
    CORNERS_TO_PULSE_RECT,
  }
}
