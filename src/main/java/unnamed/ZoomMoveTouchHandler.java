/*
 * Turns touch events on a preview view into zoom, pan and tap state and pushes that state to the
 * view. A lazily created ScaleGestureDetector feeds ZoomScaleListener, which keeps the scale
 * within 1 to 5 and turns off single-pointer handling during a pinch. onTouchEvent handles
 * single-pointer drags, hand-over between pointers and short taps. Each change ends in invalidate,
 * which passes scale, pan offset, focus point, tap point and whether a pinch is running to
 * updateTransform. The inner classes reach private fields through static accessors, and the
 * Handler carries the runnable that re-enables touch after a pinch.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrZoomMoveView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ZoomMoveTouchHandler {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZoomMoveTouchHandler.class), "zoomDetector", "getZoomDetector()Landroid/view/ScaleGestureDetector;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Previous pointer position; each move adds the difference from it to panOffset.
     */
    private float lastX;
    private float lastY;
    /**
     * Position at ACTION_DOWN, reported as the tap point when the touch is short.
     */
    private float downX;
    private float downY;
    private boolean scaleActive;
    /**
     * Set on a detected tap and cleared by consumeTap, so each tap is reported once.
     */
    private boolean tapDetected;
    /**
     * Set to false when a pinch begins, so the next move re-anchors lastX/lastY instead of jumping
     * by the distance the finger covered during the pinch.
     */
    private boolean panStarted;
    /**
     * System.nanoTime at the last ACTION_DOWN, used to time taps.
     */
    private long startTime;
    private final PreviewOcrZoomMoveView zoomView;
    private final Lazy zoomDetector$delegate;
    /**
     * Applied scale, kept within 1 to 5; it lags targetScale while the steps stay under 0.02.
     */
    private float zoomScale;
    /**
     * Accumulated drag in event coordinates; this class only ever adds to it.
     */
    private final PointF panOffset;
    private final PointF focusPoint;
    /**
     * Id of the pointer used for panning; -1 means none.
     */
    private int activePointerId;
    /**
     * When false, onTouchEvent still feeds the detector but skips pan, tap and pointer hand-over.
     */
    private boolean touchEnabled;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the object must be
     * built on a thread that has one, such as the UI thread.
     */
    private final Handler handler;
    /**
     * (-1, -1) means no tap; a real point is set only on a short ACTION_UP.
     */
    private PointF tapPoint;
    private float lastStepScale;
    private float previousScale;
    /**
     * Running product of squared scale factors during a pinch, clamped to 1 to 5 after each step;
     * zoomScale follows it.
     */
    private float targetScale;

    /**
     * Pinch callbacks; they run from within getZoomDetector().onTouchEvent, which onTouchEvent
     * calls first.
     */
    public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            setLastStepScale(ZoomMoveTouchHandler.this, getZoomScale(ZoomMoveTouchHandler.this));
            Logger.debug("OnZoomTouchListener", "next scale before " + getTargetScale(ZoomMoveTouchHandler.this));
            // Squaring the factor doubles the zoom speed: a factor of 1.1 multiplies the target by
            // 1.21.
            setTargetScale(ZoomMoveTouchHandler.this, getTargetScale(ZoomMoveTouchHandler.this) * (detector.getScaleFactor() * detector.getScaleFactor()));
            setTargetScale(ZoomMoveTouchHandler.this, Math.max(1.0f, Math.min(getTargetScale(ZoomMoveTouchHandler.this), 5.0f)));
            // Steps under 0.02 are held back. From zoomScale 2 with factor 1.004 the target
            // becomes about 2.016, and the gap of 0.016 keeps zoomScale at 2. targetScale keeps
            // the 2.016, so small steps add up until the gap reaches 0.02. With factor 1.1 the
            // target 2.42 is applied at once.
            setZoomScale(ZoomMoveTouchHandler.this, Math.abs(getLastStepScale(ZoomMoveTouchHandler.this) - getTargetScale(ZoomMoveTouchHandler.this)) < 0.02f ? getLastStepScale(ZoomMoveTouchHandler.this) : getTargetScale(ZoomMoveTouchHandler.this));
            Logger.debug("OnZoomTouchListener", "scale " + getZoomScale(ZoomMoveTouchHandler.this) + " next " + getTargetScale(ZoomMoveTouchHandler.this) + " " + detector.getScaleFactor());
            setZoomScale(ZoomMoveTouchHandler.this, Math.max(1.0f, Math.min(getZoomScale(ZoomMoveTouchHandler.this), 5.0f)));
            ZoomMoveTouchHandler.this.invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            setPanStarted(ZoomMoveTouchHandler.this, false);
            setPreviousScale(ZoomMoveTouchHandler.this, getZoomScale(ZoomMoveTouchHandler.this));
            setTargetScale(ZoomMoveTouchHandler.this, getZoomScale(ZoomMoveTouchHandler.this));
            getFocusPoint(ZoomMoveTouchHandler.this).x = detector.getFocusX();
            getFocusPoint(ZoomMoveTouchHandler.this).y = detector.getFocusY();
            setScaleActive(ZoomMoveTouchHandler.this, true);
            setTouchEnabled(ZoomMoveTouchHandler.this, false);
            getZoomView(ZoomMoveTouchHandler.this).setPf(getFocusPoint(ZoomMoveTouchHandler.this));
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            super.onScaleEnd(detector);
            // Re-enable touch handling shortly after the pinch ends
            HandlerUtils.postDelayed(getHandler(ZoomMoveTouchHandler.this), (Runnable) new Runnable() {
                @Override
                public final void run() {
                    setTouchEnabled(ZoomMoveTouchHandler.this, true);
                    setScaleActive(ZoomMoveTouchHandler.this, false);
                }
            }, 300L);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Starts at scale 1 with no pan, no active pointer and no tap; the detector is built only on
     * first use.
     */
    public ZoomMoveTouchHandler(PreviewOcrZoomMoveView zoomView) {
        Intrinsics.checkParameterIsNotNull(zoomView, "zoomView");
        this.zoomView = zoomView;
        // Creates the scale detector on first access
        final class ZoomDetectorInitializer extends Lambda implements Function0 {
            ZoomDetectorInitializer() {
                super(0);
            }

            public final ScaleGestureDetector createDetector() {
                return new ScaleGestureDetector(getZoomView(ZoomMoveTouchHandler.this).getContext(),
                        (ScaleGestureDetector.OnScaleGestureListener) new ZoomScaleListener());
            }

            @Override
            public Object invoke() {
                return createDetector();
            }
        }
        // lazy() uses synchronized initialization by default, so the detector is built once even
        // if two threads reach it first together.
        this.zoomDetector$delegate = LazyKt.lazy((Function0) new ZoomDetectorInitializer());
        this.zoomScale = 1.0f;
        this.panOffset = new PointF(0.0f, 0.0f);
        this.focusPoint = new PointF(0.0f, 0.0f);
        this.activePointerId = -1;
        this.touchEnabled = true;
        this.handler = new Handler();
        this.tapPoint = new PointF(-1.0f, -1.0f);
        this.lastStepScale = 1.0f;
        this.previousScale = 1.0f;
        this.targetScale = 1.0f;
    }

    private final ScaleGestureDetector getZoomDetector() {
        return (ScaleGestureDetector) this.zoomDetector$delegate.getValue();
    }

    public static final float getLastStepScale(ZoomMoveTouchHandler handler) {
        return handler.lastStepScale;
    }

    public static final void setLastStepScale(ZoomMoveTouchHandler handler, float lastStepScale) {
        handler.lastStepScale = lastStepScale;
    }

    public static final void setTouchEnabled(ZoomMoveTouchHandler handler, boolean touchEnabled) {
        handler.touchEnabled = touchEnabled;
    }

    public static final float getZoomScale(ZoomMoveTouchHandler handler) {
        return handler.zoomScale;
    }

    public static final void setZoomScale(ZoomMoveTouchHandler handler, float zoomScale) {
        handler.zoomScale = zoomScale;
    }

    public static final void setScaleActive(ZoomMoveTouchHandler handler, boolean scaleActive) {
        handler.scaleActive = scaleActive;
    }

    public static final float getTargetScale(ZoomMoveTouchHandler handler) {
        return handler.targetScale;
    }

    public static final void setTargetScale(ZoomMoveTouchHandler handler, float targetScale) {
        handler.targetScale = targetScale;
    }

    public static final void setPanStarted(ZoomMoveTouchHandler handler, boolean panStarted) {
        handler.panStarted = panStarted;
    }

    public static final Handler getHandler(ZoomMoveTouchHandler handler) {
        return handler.handler;
    }

    public static final void setPreviousScale(ZoomMoveTouchHandler handler, float previousScale) {
        handler.previousScale = previousScale;
    }

    public static final PointF getFocusPoint(ZoomMoveTouchHandler handler) {
        return handler.focusPoint;
    }

    public static final PreviewOcrZoomMoveView getZoomView(ZoomMoveTouchHandler handler) {
        return handler.zoomView;
    }

    // Returns whether a tap was detected since the last call and clears the flag
    public final boolean consumeTap() {
        boolean tapDetected = this.tapDetected;
        boolean z = false;
        if (tapDetected) {
            this.tapDetected = false;
            z = true;
        }
        return z;
    }

    /**
     * Writes the (-1, -1) no-tap marker without redrawing; the view sees it at the next
     * invalidate.
     */
    public final void resetTapPoint() {
        tapPoint.x = -1.0f;
        tapPoint.y = -1.0f;
    }

    /**
     * The first call also creates the detector; isInProgress tells the view whether a pinch is
     * running.
     */
    public final void invalidate() {
        zoomView.updateTransform(zoomScale, panOffset, focusPoint, tapPoint, getZoomDetector().isInProgress());
    }

    /**
     * Returns true in every case but one: an ACTION_DOWN where neither pointer id 0 nor 1 is found
     * returns false.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // The detector sees every event, even while touchEnabled is false, so a pinch can start at
        // any time.
        getZoomDetector().onTouchEvent(event);
        // Clearing the tap point on every event means a tap reaches the view only in the
        // invalidate of its own ACTION_UP; the next invalidate sends (-1, -1).
        tapPoint.x = -1.0f;
        tapPoint.y = -1.0f;
        int actionMasked = event.getActionMasked();
        // Single-pointer handling runs only outside a pinch and while enabled; ACTION_POINTER_UP
        // is let through with several pointers down so that the tracked pointer can be handed
        // over.
        if (!getZoomDetector().isInProgress() && (event.getPointerCount() == 1 || actionMasked == MotionEvent.ACTION_POINTER_UP) && touchEnabled) {
            int otherIndex = 0;
            if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN: {
                        startTime = System.nanoTime();
                        int pointerIndex;
                        // findPointerIndex takes a pointer id; ids 0 and 1 are tried in turn.
                        if (event.findPointerIndex(0) == -1) {
                            pointerIndex = event.findPointerIndex(1);
                        } else {
                            pointerIndex = event.findPointerIndex(0);
                        }
                        if (pointerIndex == -1) {
                            return false;
                        }
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        lastX = x;
                        lastY = y;
                        downX = x;
                        downY = y;
                        // Marks the pan as anchored, so the first move measures from this down
                        // position.
                        panStarted = true;
                        activePointerId = event.getPointerId(pointerIndex);
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        activePointerId = -1;
                        // A touch shorter than 300 ms counts as a tap
                        if (System.nanoTime() - startTime < 300000000L) {
                            // The tap point is the down position, not the up position; down at 0
                            // ns and up at 250,000,000 ns counts as a tap, since that is under
                            // 300,000,000.
                            tapPoint.x = downX;
                            tapPoint.y = downY;
                            tapDetected = true;
                            invalidate();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        // Falls back to the pointer at index 0 when the tracked id is no longer
                        // present.
                        int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex == -1) {
                            pointerIndex = event.findPointerIndex(event.getPointerId(0));
                        }
                        if (pointerIndex != -1) {
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            // After a pinch has reset panStarted, this first move only re-anchors
                            // and adds a delta of 0.
                            if (!panStarted) {
                                lastX = x;
                                lastY = y;
                                panStarted = true;
                            }
                            // For example, lastX 100 and x 112 add 12 to panOffset.x.
                            float dx = x - lastX;
                            float dy = y - lastY;
                            panOffset.x += dx;
                            panOffset.y += dy;
                            invalidate();
                            lastX = x;
                            lastY = y;
                            return true;
                        }
                        // No usable pointer: state is left unchanged and the method still returns
                        // true.
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel clears the tracked pointer without checking for a tap.
                        activePointerId = -1;
                        return true;
                    default:
                        return true;
                }
            } else {
                // The active pointer went up: continue with the other one
                int actionIndex = event.getActionIndex();
                // Only lifting the tracked pointer triggers hand-over; the remaining index is 1 if
                // index 0 lifted, otherwise 0. Moving lastX/lastY to that pointer keeps the next
                // move from jumping.
                if (event.getPointerId(actionIndex) == activePointerId) {
                    if (actionIndex == 0) {
                        otherIndex = 1;
                    }
                    lastX = event.getX(otherIndex);
                    lastY = event.getY(otherIndex);
                    activePointerId = event.getPointerId(otherIndex);
                }
            }
        }
        return true;
    }
}
