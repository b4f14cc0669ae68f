/*
 * Inflates an image view and two overlay views and gives all three the same PositionValues object,
 * so zoom and pan state written here is what each child uses when it draws. A caller passes
 * gesture results to updateZoom, which stores the offset, maps any click and the zoom focus into
 * the image's visible bounds, and requests a redraw. Each onDraw of this layout sets a default
 * center, runs clampOffset, and then invalidates the children so they redraw with the clamped
 * state. While zooming, clampOffset first has updatePivot compute the scale pivot, then keeps the
 * offset within the scaled image.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import unnamed.EditWord;
import unnamed.Logger;
import unnamed.PositionValues;
import unnamed.R;

public final class PreviewOcrZoomMoveView extends ConstraintLayout {
  /**
   * Created once per instance and shared by reference with all three children in initViews, so any
   * change here shows up on their next draw.
   */
  private final PositionValues zoomState;

  public PreviewOcrOverlayView originalTIV;

  public PreviewOcrOverlayView translatedTIV;

  public PreviewOcrImageView imageView;

  /**
   * After updateZoom this holds the caller's own pxy object, so clampOffset writes the clamped
   * offset back into that object.
   */
  private PointF touchPoint;

  private PointF center;

  /**
   * The image's visible region as last read from imageView; updateZoom and updatePivot refresh it,
   * and setPf uses whatever value it last held.
   */
  private Rect bounds;

  private float pivotX;

  private float pivotY;

  /**
   * Distance of the zoom focus from the visible center in scaled pixels; a value of zero in both
   * axes, or NaN, makes updatePivot compute it again.
   */
  private float plx;

  private float ply;

  /**
   * Offset after the most recent clamp; updatePivot uses it to shift the view center into offset
   * coordinates.
   */
  private float lastX;

  private float lastY;

  private HashMap viewCache;

  public static final PreviewOcrZoomMoveView.Companion Companion = new PreviewOcrZoomMoveView.Companion();

  public final PreviewOcrOverlayView getOriginalTIV() {
    return this.originalTIV;
  }

  public final void setOriginalTIV(PreviewOcrOverlayView originalTIV) {

    this.originalTIV = originalTIV;
  }

  public final PreviewOcrOverlayView getTranslatedTIV() {
    return this.translatedTIV;
  }

  public final void setTranslatedTIV(PreviewOcrOverlayView translatedTIV) {

    this.translatedTIV = translatedTIV;
  }

  public final PreviewOcrImageView getImageView() {
    return this.imageView;
  }

  public final void setImageView(PreviewOcrImageView imageView) {

    this.imageView = imageView;
  }

  public final float getPlx() {
    return this.plx;
  }

  public final void setPlx(float plx) {
    this.plx = plx;
  }

  public final float getPly() {
    return this.ply;
  }

  public final void setPly(float ply) {
    this.ply = ply;
  }

  /**
   * Finds the pivot for the image's scale so the focus point (anotherCenter, shifted by plx and
   * ply) stays in place on screen. It solves p = s(ncx - cx)/(s - 1) + cx; for example, s = 2, ncx
   * = 300 and cx = 200 give p = 2*100/1 + 200 = 400.
   */
  private final void updatePivot() {
    PointF previousCenter;
    if(zoomState.getPreviousCenter().x == 0.0F || Float.isNaN(zoomState.getPreviousCenter().x)) {
      previousCenter = zoomState.getPreviousCenter();
      previousCenter.x = (float)imageView.getWidth() / (float)2;
      previousCenter = zoomState.getPreviousCenter();
      previousCenter.y = (float)imageView.getHeight() / (float)2;
    }

    bounds = imageView.getBounds();
    // The half span uses integer division, so a span of 101 px gives 50.
    zoomState.getPreviousCenter().x = (float)bounds.left + (bounds.right - bounds.left) / 2;
    zoomState.getPreviousCenter().y = (float)bounds.top + (bounds.bottom - bounds.top) / 2;

    // Example: a width of 800 and a lastX of 100 give cx = 400 - 100 = 300.
    float cx = (float)imageView.getWidth() / (float)2 - lastX;
    float cy;
    cy = (float)imageView.getHeight() / (float)2 - lastY;
    // plx and ply are computed only after setPf has zeroed them, or when they are NaN; otherwise
    // the stored values are reused, so the pivot keeps following the same focus.
    if (Float.isNaN(plx) || plx == 0.0F && ply == 0.0F) {
      Logger.debug("PreviewOcrZoomMoveView", "invalidate pl");
      plx = (zoomState.getAnotherCenter().x - zoomState.getPreviousCenter().x) * zoomState.getScaleFactor();
      ply = (zoomState.getAnotherCenter().y - zoomState.getPreviousCenter().y) * zoomState.getScaleFactor();
    }

    float alxn = this.plx / zoomState.getScaleFactor();
    float alyn = this.ply / zoomState.getScaleFactor();
    float ncx = zoomState.getAnotherCenter().x - alxn;
    float ncy = zoomState.getAnotherCenter().y - alyn;
    // At scale 1 the formula would divide by zero, so the focus itself becomes the pivot.
    if (zoomState.getScaleFactor() == 1.0F) {
      pivotX = zoomState.getAnotherCenter().x;
      pivotY = zoomState.getAnotherCenter().y;
    } else {
      pivotX = zoomState.getScaleFactor() * (ncx - cx) / (zoomState.getScaleFactor() - (float)1) + cx;
      pivotY = zoomState.getScaleFactor() * (ncy - cy) / (zoomState.getScaleFactor() - (float)1) + cy;
    }

    // Keep the pivot inside the image view
    if (pivotX > (float)imageView.getWidth()) {
      pivotX = (float)imageView.getWidth();
    }
    if (pivotY > (float)imageView.getHeight()) {
      pivotY = (float)imageView.getHeight();
    }
    if (pivotX < 0.0F) {
      pivotX = 0.0F;
    }
    if (pivotY < 0.0F) {
      pivotY = 0.0F;
    }
    zoomState.getNewCenter().x = ncx;
    zoomState.getNewCenter().y = ncy;
    Logger.debug("PreviewOcrZoomMoveView", "click x " + zoomState.getClickPoint().x + " y " + zoomState.getClickPoint().y);
    Logger.debug("PreviewOcrZoomMoveView", "pcx " + zoomState.getPreviousCenter().x + " pcy " + zoomState.getPreviousCenter().y);
    Logger.debug("PreviewOcrZoomMoveView", "cx " + cx + " cy " + cy);
    Logger.debug("PreviewOcrZoomMoveView", "ncx " + ncx + " ncy " + ncy);
    Logger.debug("PreviewOcrZoomMoveView", "plx " + plx + " ply " + ply);
    Logger.debug("PreviewOcrZoomMoveView", "scale " + zoomState.getScaleFactor());
    Logger.debug("PreviewOcrZoomMoveView", "alxn " + alxn + " alyn " + alyn);
    Logger.debug("PreviewOcrZoomMoveView", "ax " + pivotX + " ay " + pivotY);
  }

  private final void invalidateViews() {
    originalTIV.invalidate();

    imageView.invalidate();

    translatedTIV.invalidate();
  }

  /**
   * A value of -1 in both coordinates is the no-click marker that updateZoom also tests for.
   */
  public final void resetClickPoint() {
    zoomState.getClickPoint().x = -1.0F;
    zoomState.getClickPoint().y = -1.0F;
  }

  public final void initViews() {
    // A ViewGroup skips its own onDraw unless this is false, and that onDraw is what drives the
    // clamping.
    this.setWillNotDraw(false);
    inflate(this.getContext(), R.layout.note_zoom_view, (ViewGroup)this);
    this.originalTIV = (PreviewOcrOverlayView)this.findViewCachedById(R.id.noteZoomViewOriginalTextTV);

    this.translatedTIV = (PreviewOcrOverlayView)this.findViewCachedById(R.id.noteZoomViewTranslatedTextTV);

    this.imageView = (PreviewOcrImageView)this.findViewCachedById(R.id.noteZoomViewPictureIV);

    // All three children receive the same object, not copies.
    originalTIV.setPositionValues(this.zoomState);
    translatedTIV.setPositionValues(this.zoomState);

    imageView.setPositionValues(this.zoomState);
  }

  /**
   * Keeps the offset inside [minX, maxX], where maxX = (s-1)*pivotX and minX = maxX - (s-1)*width.
   * For example, s = 2, width = 800 and pivotX = 400 give maxX = 400 and minX = -400. At s = 1
   * both limits are 0, so the offset is forced to 0.
   */
  public final void clampOffset() {
    if (zoomState.isInZoom()) {
      this.updatePivot();
    }

    float maxX = (zoomState.getScaleFactor() - (float)1) * this.pivotX;
    float maxXoff = zoomState.getScaleFactor() - (float)1;

    float minX = -(maxXoff * (float)imageView.getWidth() - maxX);
    float maxY = (zoomState.getScaleFactor() - (float)1) * this.pivotY;
    float maxYoff = zoomState.getScaleFactor() - (float)1;

    float minY = -(maxYoff * (float)imageView.getHeight() - maxY);
    if (zoomState.getOffset().x < minX) {
      Logger.debug("PreviewOcrZoomMoveView", "right off " + zoomState.getOffset().x + "  " + minX);
      zoomState.getOffset().x = minX;
      pivotX += minX - zoomState.getOffset().x;
    }

    if (zoomState.getOffset().x > maxX) {
      Logger.debug("PreviewOcrZoomMoveView", "left off " + zoomState.getOffset().x + "  " + maxX);
      zoomState.getOffset().x = maxX;
      pivotX -= zoomState.getOffset().x - maxX;
    }

    if (zoomState.getOffset().y < minY) {
      Logger.debug("PreviewOcrZoomMoveView", "bottom off " + zoomState.getOffset().y + "  " + minY);
      zoomState.getOffset().y = minY;
      pivotY += minY - zoomState.getOffset().y;
    }

    if (zoomState.getOffset().y > maxY) {
      Logger.debug("PreviewOcrZoomMoveView", "top off " + zoomState.getOffset().y + "  " + maxY);
      zoomState.getOffset().y = maxY;
      pivotY -= zoomState.getOffset().y - maxY;
    }

    // The clamped offset goes to touchPoint and to lastX/lastY, and the pivot goes to actual,
    // which the image view passes to canvas.scale.
    touchPoint.x = zoomState.getOffset().x;
    touchPoint.y = zoomState.getOffset().y;
    lastX = zoomState.getOffset().x;
    lastY = zoomState.getOffset().y;
    zoomState.getActual().x = this.pivotX;
    zoomState.getActual().y = this.pivotY;
  }

  /**
   * Takes the offset, scale, focus and optional click from a gesture and stores them in zoomState;
   * clamping is left to the onDraw that invalidate triggers.
   */
  public final void updateZoom(float scaleFactor, PointF pxy, PointF focusPoint, PointF clickPoint, boolean inZoom) {
    this.bounds = imageView.getBounds();
    // Offsets of the image view inside this layout
    int dcx = (this.getWidth() - imageView.getWidth()) / 2;
    int dcy = (this.getHeight() - imageView.getHeight()) / 2;
    zoomState.getOffset().x = pxy.x;
    zoomState.getOffset().y = pxy.y;
    zoomState.setInZoom(inZoom);
    // Subtracting dcx and dcy moves the click from layout coordinates into the image view; scaling
    // by bounds width over view width then maps it into the visible region. For example, bounds
    // from 100 to 500 on an 800 px view and a click at 400 with dcx 0 give 100 + 400*400/800 =
    // 300.
    if (clickPoint.x != -1.0F && clickPoint.y != -1.0F) {
      // Map the click from view coordinates into the visible image bounds
      PointF click = zoomState.getClickPoint();
      float start = (float)bounds.left;
      float scaled = (float)(bounds.right - bounds.left) * (clickPoint.x - (float)dcx);

      click.x = start + scaled / (float)imageView.getWidth();
      click = zoomState.getClickPoint();
      start = (float)this.bounds.top;
      scaled = (float)(this.bounds.bottom - bounds.top) * (clickPoint.y - (float)dcy);
      click.y = start + scaled / (float)imageView.getHeight();
    } else {
      zoomState.getClickPoint().x = -1.0F;
      zoomState.getClickPoint().y = -1.0F;
    }

    // The focus is stored only when the scale changed, a zoom is in progress, or the scale is 1,
    // and anotherCenter is mapped only while center.x is still 0.
    if (zoomState.getScaleFactor() != scaleFactor || inZoom || scaleFactor == 1.0F) {
      zoomState.setScaleFactor(scaleFactor);
      if (zoomState.getCenter().x == 0.0F) {
        zoomState.getCenter().x = focusPoint.x - (float)dcx;
        zoomState.getCenter().y = focusPoint.y - (float)dcy;
        PointF anotherCenter = zoomState.getAnotherCenter();
        float start = (float)this.bounds.left;
        float scaled = (float)(this.bounds.right - this.bounds.left) * zoomState.getCenter().x;

        anotherCenter.x = start + scaled / (float)imageView.getWidth();
        anotherCenter = zoomState.getAnotherCenter();
        start = (float)this.bounds.top;
        scaled = (float)(this.bounds.bottom - bounds.top) * zoomState.getCenter().y;

        anotherCenter.y = start + scaled / (float)imageView.getHeight();
      }
    }

    this.touchPoint = pxy;
    this.invalidate();
  }

  /**
   * Clears the click marker before passing the word to the original-text overlay.
   */
  public final void applyEdit(EditWord word) {
    zoomState.getClickPoint().x = -1.0F;
    zoomState.getClickPoint().y = -1.0F;

    originalTIV.applyEdit(word);
  }

  public PreviewOcrZoomMoveView(Context context) {
    super(context);
    zoomState = new PositionValues();
    touchPoint = new PointF(0.0F, 0.0F);
    center = new PointF(0.0F, 0.0F);
    bounds = new Rect();
    this.initViews();
  }

  public PreviewOcrZoomMoveView(Context context, AttributeSet attrs) {
    super(context, attrs);
    zoomState = new PositionValues();
    touchPoint = new PointF(0.0F, 0.0F);
    center = new PointF(0.0F, 0.0F);
    bounds = new Rect();
    this.initViews();
  }

  public PreviewOcrZoomMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.zoomState = new PositionValues();
    this.touchPoint = new PointF(0.0F, 0.0F);
    this.center = new PointF(0.0F, 0.0F);
    this.bounds = new Rect();
    this.initViews();
  }

  /**
   * Caches findViewById results per id; a null result is stored as well, but get then returns
   * null, so a missing id is looked up again on every call.
   */
  public View findViewCachedById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Sets plx and ply to zero so the next updatePivot computes them again, and leaves center at
   * (0,0) so the next updateZoom maps a new anotherCenter from the focus.
   */
  public final void setPf(PointF center) {
    this.plx = 0.0F;
    this.ply = 0.0F;
    zoomState.getCenter().x = center.x;
    zoomState.getCenter().y = center.y;
    PointF zoomCenter = zoomState.getCenter();
    float start = (float)this.bounds.left;
    float scaled = (float)(this.bounds.right - this.bounds.left) * zoomState.getCenter().x;

    zoomCenter.x = start + scaled / (float)imageView.getWidth();
    zoomCenter = zoomState.getCenter();
    start = (float)this.bounds.top;
    scaled = (float)(this.bounds.bottom - this.bounds.top) * zoomState.getCenter().y;

    zoomCenter.y = start + scaled / (float)imageView.getHeight();
    zoomState.getCenter().x = 0.0F;
    zoomState.getCenter().y = 0.0F;
  }

  public final EditWord getEditWord() {
    return originalTIV.getEditWord();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // (0,0) means the center is unset; it defaults to the middle of this layout.
    if (zoomState.getCenter().x == 0.0F && zoomState.getCenter().y == 0.0F) {
      zoomState.getCenter().x = (float)this.getWidth() / (float)2;
      zoomState.getCenter().y = (float)this.getHeight() / (float)2;
    }

    super.onDraw(canvas);
    // Clamping runs on every redraw of this layout and before the children are invalidated, so
    // they always draw with a bounded offset and an up-to-date pivot.
    this.clampOffset();
    this.invalidateViews();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
