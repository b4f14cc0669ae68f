/*
 * Draws its image under a zoom and pan transform read from a shared PositionValues object. The
 * canvas is shifted by the offset, a point is drawn at the previous center, and the canvas is then
 * scaled about the actual pivot before the image is drawn. The clip bounds after the transform are
 * copied into a Rect, which other code reads through getBounds to learn which part of the image is
 * visible.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.PositionValues;

public final class PreviewOcrImageView extends ImageView {
  private final Paint paint;
  /**
   * Overwritten on every draw that has position values; it stays the empty Rect from construction
   * until the first such draw.
   */
  private final Rect bounds;
  /**
   * xx and yy are only stored and returned; onDraw never reads them.
   */
  private float xx;
  private float yy;
  /**
   * Shared with other views; while null, onDraw draws the image untransformed and leaves bounds
   * unchanged.
   */
  private PositionValues positionValues;
  public PreviewOcrImageView(Context context) {
    super(context);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setColor(Color.YELLOW);
    this.paint.setStrokeWidth(20.0F);
    this.bounds = new Rect();
  }
  public PreviewOcrImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setColor(Color.YELLOW);
    this.paint.setStrokeWidth(20.0F);
    this.bounds = new Rect();
  }
  public PreviewOcrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setColor(Color.YELLOW);
    this.paint.setStrokeWidth(20.0F);
    this.bounds = new Rect();
  }
  public final Rect getBounds() {
    return this.bounds;
  }
  public final float getXx() {
    return this.xx;
  }
  public final void setXx(float xx) {
    this.xx = xx;
  }
  public final float getYy() {
    return this.yy;
  }
  public final void setYy(float yy) {
    this.yy = yy;
  }
  public final PositionValues getPositionValues() {
    return this.positionValues;
  }
  public final void setPositionValues(PositionValues positionValues) {
    this.positionValues = positionValues;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The save and restore pair keeps the translate and scale from affecting anything drawn on
    // this canvas after this view.
    canvas.save();
    PositionValues positionValues = this.positionValues;
    if(positionValues != null) {
      canvas.translate(positionValues.getOffset().x, positionValues.getOffset().y);
      // The point is drawn after the translate but before the scale, so it moves with the offset
      // but keeps its stroke width at any zoom.
      canvas.drawPoint(positionValues.getPreviousCenter().x, positionValues.getPreviousCenter().y, this.paint);
      canvas.scale(positionValues.getScaleFactor(), positionValues.getScaleFactor(), positionValues.getActual().x, positionValues.getActual().y);
      // Remember the visible part of the image after the zoom transform
      canvas.getClipBounds(this.bounds);
    }
    super.onDraw(canvas);
    canvas.restore();
  }
}
