/*
 * Turns horizontal flings into calls on a SwipeCallback fixed at construction. Only onFling acts.
 * The other gesture methods just check their arguments, and those that return a value report the
 * event as unhandled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    private final SwipeCallback callback;

    public SwipeGestureListener(SwipeCallback swipeCallback) {
        Intrinsics.checkParameterIsNotNull(swipeCallback, "callback");
        this.callback = swipeCallback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        return false;
    }

    @Override
    public boolean onFling(MotionEvent prevEvent, MotionEvent event, float velocityX, float velocityY) {
        Intrinsics.checkParameterIsNotNull(prevEvent, "prevEvent");
        Intrinsics.checkParameterIsNotNull(event, "event");

        // A fling counts only if its horizontal travel exceeds its vertical travel; otherwise it
        // is reported as unhandled.
        if (Math.abs(event.getY() - prevEvent.getY()) < Math.abs(event.getX() - prevEvent.getX())) {

            // Travel must exceed 50 in either direction. Example: x going from 300 to 200 with a
            // vertical change of 20 is 100 leftward, so onSwipeLeft runs and true is returned. A
            // shift of 40 either way returns false.
            if (prevEvent.getX() - event.getX() > (float)50) {
                callback.onSwipeLeft();
            }

            else {
                if (!(event.getX() - prevEvent.getX() > (float)50)) {
                    return false;
                }

                callback.onSwipeRight();

            }

            return true;

        }

        else {
            return false;
        }

    }

    @Override
    public void onLongPress(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkParameterIsNotNull((Object) (e1), "e1");
        Intrinsics.checkParameterIsNotNull((Object) (e2), "e2");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        return false;
    }

    public static final class GestureListenerFactory {
        private GestureListenerFactory() {
        }

        public GestureListenerFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holds no state; it only exists as a shared static instance.
     */
    public static final GestureListenerFactory factory = new GestureListenerFactory(null);
}
