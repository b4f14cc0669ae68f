/*
 * Draws a four-cornered crop overlay over an image and lets the user drag a corner, an edge or the
 * whole shape by touch. The constructor reads the styling once from theme attributes, and
 * configureCropEdges copies it into a CropOverlay; until that overlay exists, touches start no
 * drag. Touches go through a TouchGestureDetector. onDown hit-tests the overlay in image
 * coordinates and stores one drag handler in activeDrag. onScrollMove feeds movement to that
 * handler and reports the new quad to the listener. onScrollEnd finishes the handler and clears
 * it.
 */
package com.mitavik.mobile.crop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import unnamed.CropEdge;
import unnamed.CropListener;
import unnamed.VertexDragPreview;
import unnamed.CropOverlay;
import unnamed.EdgeDragHandler;
import unnamed.Handle;
import unnamed.Quad;
import unnamed.R;
import unnamed.Size;
import unnamed.TouchGestureDetector;
import unnamed.TranslateGestureListener;
import unnamed.VertexDragHandler;
import com.sylavan.twinkle.utils.ViewUtils;

/**
 * Image view that shows draggable crop edges over the image
 */
public class CropImageView extends CropEdgesView implements TouchGestureDetector.GestureCallback {

    /**
     * Black at alpha 128 of 255, used to darken the area outside the crop quad when no tint
     * attribute is set.
     */
    private static final int defaultOutsideTintColor = Color.argb(128, 0, 0, 0);

    /**
     * Hit-test slop in view pixels; onDown divides it by the scale factor to get a tolerance in
     * image units.
     */
    private final int touchSlop;

    private final int outsideEdgesTintColor;
    private final int outsideDrawableTintColor;

    private final ColorStateList edgeColor;
    private final int edgeBorderWidth;

    private final ColorStateList vertexColor;
    private final int vertexBorderWidth;
    private final int vertexRadius;
    /**
     * Fixed at 56dp and not styleable; it is passed to the edge and vertex drag handlers, not to
     * the drawn handle style.
     */
    private final float vertexTouchRadius;
    private final ColorStateList vertexCenterCircleColor;
    private final int vertexCenterCircleRadius;

    private final boolean shouldDrawShadow;
    private OnCropEdgesChangeListener cropListener;
    private TouchGestureDetector touchHandler;
    /**
     * Handler for the gesture in progress: set in onDown, cleared in onScrollEnd; while it is
     * null, scroll events are not consumed.
     */
    private CropListener activeDrag;
    /**
     * Reused by toImageCoords on every event so that touch handling does not allocate a Matrix
     * each time.
     */
    private final Matrix inverseMatrix = new Matrix();

    private boolean dragEnabled = true;

    private VertexDragPreview vertexDraggablePreview;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.cropImageViewStyle);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int layerType = ViewUtils.useHardwareLayer() ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE;
        setLayerType(layerType, null);
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setScaleFactor(1.0f);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Default slop is 32dp converted to pixels for this display, truncated to int below.
        float defaultTouchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, defStyle, 0);
        try {
            touchSlop = typedArray.getDimensionPixelSize(R.styleable.CropImageView_touchSlop, (int) defaultTouchSlop);
            outsideEdgesTintColor = typedArray.getColor(R.styleable.CropImageView_outsideEdgesTintColor, defaultOutsideTintColor);
            // Falls back to the edges tint, so setting only outsideEdgesTintColor colors both
            // areas.
            outsideDrawableTintColor = typedArray.getColor(R.styleable.CropImageView_outsideDrawableTintColor,
                    outsideEdgesTintColor);

            edgeColor = typedArray.getColorStateList(R.styleable.CropImageView_edgeColor);
            float defaultEdgeBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
            edgeBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CropImageView_edgeBorderWidth, (int) defaultEdgeBorderWidth);

            vertexColor = typedArray.getColorStateList(R.styleable.CropImageView_vertexColor);
            float defaultVertexBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            vertexBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CropImageView_vertexBorderWidth, (int) defaultVertexBorderWidth);
            float defaultVertexRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
            vertexRadius = typedArray.getDimensionPixelSize(R.styleable.CropImageView_vertexRadius, (int) defaultVertexRadius);
            // Computed directly rather than read from the TypedArray, so no attribute can change
            // it.
            vertexTouchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, metrics);

            vertexCenterCircleColor = typedArray.getColorStateList(R.styleable.CropImageView_vertexCenterCircleColor);
            float defaultVertexCenterCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            vertexCenterCircleRadius = typedArray.getDimensionPixelSize(R.styleable.CropImageView_vertexCenterCircleRadius, (int) defaultVertexCenterCircleRadius);

            shouldDrawShadow = typedArray.getBoolean(R.styleable.CropImageView_shouldDrawShadow, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws before
            // every final field is set.
            typedArray.recycle();
        }
        // In the layout editor no detector is made, so onTouchEvent falls back to the superclass.
        if (!isInEditMode()) {
            touchHandler = new TouchGestureDetector(context, this);
            touchHandler.setLongPressEnabled(false);
        }
    }

    // Maps the touch point of the event from view coordinates into image coordinates
    private float[] toImageCoords(MotionEvent event) {
        // The inverse is recomputed on each call because the transform matrix changes with layout
        // and scale. Example: a matrix that scales by 2 and translates by 10 on both axes maps
        // view point (30, 50) to image point (10, 20).
        final float[] src = new float[] { event.getX(), event.getY() };
        float[] dst = new float[2];
        getTransformMatrix().invert(inverseMatrix);
        inverseMatrix.mapPoints(dst, src);
        return dst;
    }

    public void configureCropEdges(Size imageSize, Quad quad) {
        CropOverlay cropOverlay;
        // A null size or quad clears the overlay, which also makes onDown find nothing to drag.
        if (imageSize == null || quad == null) {
            cropOverlay = null;
        } else {
            CropOverlay.CropOverlayConfig config = new CropOverlay.CropOverlayConfig();
            config.outsideEdgesTintColor = outsideEdgesTintColor;
            config.outsideDrawableTintColor = outsideDrawableTintColor;
            config.showShade = shouldDrawShadow;

            CropEdge.EdgeStyle edgeStyle = new CropEdge.EdgeStyle();
            edgeStyle.colors = edgeColor;
            edgeStyle.edgeBorderWidth = edgeBorderWidth;
            // Edge hit tolerance reuses the vertex radius, so edges are as easy to grab as the
            // handles are wide.
            edgeStyle.tolerance = vertexRadius;
            config.edgeStyle = edgeStyle;

            Handle.HandleStyle handleStyle = new Handle.HandleStyle();
            handleStyle.fillColor = vertexColor;
            handleStyle.vertexRadius = vertexRadius;
            handleStyle.vertexBorderWidth = vertexBorderWidth;
            handleStyle.vertexCenterCircleRadius = vertexCenterCircleRadius;
            handleStyle.centerColor = vertexCenterCircleColor;
            config.handleStyle = handleStyle;

            cropOverlay = new CropOverlay(quad, imageSize, config);
        }
        setCropEdges(cropOverlay);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onScrollMove(MotionEvent e1, MotionEvent e0, MotionEvent e2, float distanceX,
                                float distanceY) {
        float[] coords = toImageCoords(e2);
        float xImage = coords[0];
        float yImage = coords[1];
        float scaleFactor = getScaleFactor();

        // Movement from e0 to e2 in view pixels, divided by the scale factor to give image units;
        // for example, 20 px at scale 2 is a delta of 10.
        float deltaX = (e2.getX() - e0.getX()) / scaleFactor;
        float deltaY = (e2.getY() - e0.getY()) / scaleFactor;

        // If the handler rejects the move, nothing is redrawn, the listener is not called and the
        // event is reported as not consumed.
        if (activeDrag != null && activeDrag.canMove(xImage, yImage, deltaX, deltaY)) {
            ViewCompat.postInvalidateOnAnimation(this);

            CropOverlay cropOverlay = getCropEdges();
            if (cropOverlay != null && cropListener != null) {
                cropListener.onCropEdgesChanged(cropOverlay.getCropQuad());
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onScrollStart(MotionEvent e) {
        // A scroll only starts when onDown has already chosen a handler.
        return activeDrag != null;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (activeDrag != null) {
            activeDrag.onDragEnd();
            activeDrag = null;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        CropOverlay cropOverlay = getCropEdges();
        if (cropOverlay != null) {
            float[] coords = toImageCoords(e);
            float xImage = coords[0];
            float yImage = coords[1];
            // Converts the slop to image units, then adds 0.5 before rounding, which rounds up.
            // Example: slop 64 px at scale 2 gives 32, and round(32.5) gives 33; at 32.3 the
            // result is also 33.
            float coordTolerance = touchSlop / getScaleFactor();
            int tolerance = Math.round(coordTolerance + 0.5f);

            // Touches outside the quad plus the tolerance start nothing. Inside it, a handle wins
            // over an edge, and an edge wins over a plain interior point, which moves the whole
            // quad.
            if (cropOverlay.isInside(xImage, yImage, tolerance)) {
                Handle handleAt = cropOverlay.findHandleAt(xImage, yImage, tolerance);
                if (handleAt == null) {
                    CropEdge edgeAt = cropOverlay.findEdgeAt(xImage, yImage, tolerance);
                    if (edgeAt != null) {
                        activeDrag = new EdgeDragHandler(cropOverlay, edgeAt, tolerance, vertexTouchRadius);
                    } else if (cropOverlay.containsPoint(xImage, yImage)) {
                        activeDrag = new TranslateGestureListener(cropOverlay, tolerance);
                    }
                } else {
                    VertexDragHandler vertexDragHandler = new VertexDragHandler(cropOverlay, handleAt, tolerance, vertexTouchRadius);
                    // Only vertex drags get the preview listener; edge and translate drags do not
                    // report to it.
                    vertexDragHandler.setListener(vertexDraggablePreview);
                    activeDrag = vertexDragHandler;
                }
            }
        }
        // Returning true from onDown claims the gesture so that later scroll callbacks arrive.
        if (activeDrag != null) {
            activeDrag.onDragStart();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, every event is declined, including by the superclass handler.
        if (!dragEnabled) {
            return false;
        }

        if (touchHandler != null) {
            return touchHandler.onTouch(this, event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setOnCropEdgesChangeListener(OnCropEdgesChangeListener listener) {
        this.cropListener = listener;
    }

    public void setVertexDraggablePreview(VertexDragPreview vertexDraggablePreview) {
        this.vertexDraggablePreview = vertexDraggablePreview;
    }

    /**
     * Called after each move that the active handler accepts, with the overlay's current crop
     * quad.
     */
    public interface OnCropEdgesChangeListener {
        void onCropEdgesChanged(Quad quad);
    }
}
