/*
 * Turns a platform GestureDetector's callbacks into a start, move and end scroll sequence for
 * GestureCallback. onTouch sees every event first and ends the gesture on up, cancel or outside
 * before passing the event to the detector. The detector's onScroll calls then open and continue
 * the scroll, keeping a pooled copy of the previous event in lastEvent.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Wraps system's gesture detector to remove the constraint of {@code mTouchSlopSquare}.
 */
public class TouchGestureDetector implements GestureDetector.OnGestureListener, View.OnTouchListener {
    private final GestureDetector detector;
    private final GestureCallback callback;
    private MotionEvent lastEvent;
    private boolean scrolling = false;

    public TouchGestureDetector(Context context, GestureCallback callback) {
        this.detector = new GestureDetector(context, this);
        // try to reduce the threshold of distance for scroll move detection to zero.
        try {
            // Setting the private slop to 0 makes onScroll fire on any movement; if the field is
            // absent or inaccessible, only a warning is logged and the default slop stays.
            final Field touchSlopSquare = detector.getClass().getDeclaredField("mTouchSlopSquare");
            touchSlopSquare.setAccessible(true);
            touchSlopSquare.set(detector, 0);
        } catch (NoSuchFieldException e) {
            Log.w("EnhancedGestureDetector",
                    "No field found for name mTouchSlopSquare");
        } catch (IllegalAccessException e) {
            Log.w("EnhancedGestureDetector",
                    "Failed to access to field mTouchSlopSquare");
        }
        this.callback = callback;
    }

    /**
     * onScrollEnd is called on every ending event, even when no scroll started or onScrollStart
     * declined.
     */
    private void finishGesture(MotionEvent event) {
        scrolling = false;
        // The stored copy came from MotionEvent.obtain, so it is returned to the pool here.
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        callback.onScrollEnd(event);
    }

    public void setLongPressEnabled(boolean enabled) {
        this.detector.setIsLongpressEnabled(enabled);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return callback.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX,
            float velocityY) {
        // the fling itself is ignored; it only ends the current gesture
        if (lastEvent != null) {
            // onTouch ends the gesture on ACTION_UP before the detector sees that event, so
            // lastEvent is normally already null when a fling is reported.
            finishGesture(upEvent);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX,
            float distanceY) {
        // The first scroll call only asks onScrollStart and keeps a copy of the down event, so
        // that first move never reaches onScrollMove. If onScrollStart returns false, the next
        // scroll call asks again.
        if (!scrolling) {
            scrolling = callback.onScrollStart(downEvent);
            if (lastEvent != null) {
                lastEvent.recycle();
            }
            lastEvent = MotionEvent.obtain(downEvent);
            return scrolling;
        }
        if (lastEvent == null) {
            throw new IllegalStateException("Scroll touch event has not been started.");
        }
        boolean consumed = callback.onScrollMove(downEvent, lastEvent, moveEvent,
                distanceX, distanceY);
        lastEvent.recycle();
        // A copy is kept because the system reuses dispatched events; it becomes prevMoveEvent for
        // the next move.
        lastEvent = MotionEvent.obtain(moveEvent);
        return consumed;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                finishGesture(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                finishGesture(event);
                break;
        }
        return detector.onTouchEvent(event);
    }

    public interface GestureCallback {
        boolean onDown(MotionEvent downEvent);

        boolean onScrollStart(MotionEvent event);

        boolean onScrollMove(MotionEvent downEvent, MotionEvent prevMoveEvent,
                MotionEvent currentMoveEvent, float distanceX, float distanceY);

        void onScrollEnd(MotionEvent event);
    }
}
