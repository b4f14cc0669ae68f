/*
 * Watches touches on a RecyclerView without consuming them and toggles whether the parent may
 * intercept. A down or a secondary pointer down records the active pointer and its rounded
 * position, and blocks the parent. Each move measures the active pointer's distance from that
 * point and keeps the parent blocked only when the distance exceeds the slop along an axis the
 * layout manager scrolls. Up or cancel release the parent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * A class that adds support for horizontal scrolling inside a [RecyclerView] in a vertical
 * scrollable list: the parent may not intercept touches once a gesture moves past the touch slop
 * in a direction the layout manager can scroll
 */
public final class TouchSlopInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    private final int touchSlop;

    /**
     * Position of the last down or pointer down, rounded to whole pixels; moves do not update it,
     * so distances are measured from that point.
     */
    private int lastX;
    private int lastY;
    /**
     * Pointer id tracked for moves; -1 until the first down.
     */
    private int activePointerId;

    public TouchSlopInterceptor(int touchSlop) {
        this.touchSlop = touchSlop;
        activePointerId = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(rv, "recyclerView");
        Intrinsics.checkParameterIsNotNull(e, "event");
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        boolean canScrollVertically = layoutManager.canScrollVertically();
        int action = e.getActionMasked();
        int actionIndex = e.getActionIndex();
        switch (action) {
            // Action codes: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down.
            case 0:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11 and 10.4 becomes 10.
                lastX = (int) (e.getX() + 0.5f);
                lastY = (int) (e.getY() + 0.5f);
                // The parent is blocked from the first down so it cannot take the gesture before
                // the first move is judged.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case 1:
            // Up and cancel hand interception back to the parent for the next gesture.
            case 3:
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case 2:
                int index = e.findPointerIndex(activePointerId);
                // If the tracked pointer is missing from this event, the parent is released and
                // the event is not intercepted.
                if (index < 0) {
                    rv.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                // While the list is already dragging (scroll state 1), the current block is left
                // unchanged.
                if (rv.getScrollState() != 1) {
                    int dx = x - lastX;
                    int dy = y - lastY;
                    // Example with slop 8 on a horizontal strip and a down at x 100: a move to x
                    // 110 gives dx 10 > 8, so the parent stays blocked. A move to x 105 with dy 20
                    // gives false, because vertical movement does not count here, and the parent
                    // may take the gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent((canScrollHorizontally && Math.abs(dx) > touchSlop) || (canScrollVertically && Math.abs(dy) > touchSlop));
                }
                break;
            case 5:
                activePointerId = e.getPointerId(actionIndex);
                lastX = (int) (e.getX(actionIndex) + 0.5f);
                lastY = (int) (e.getY(actionIndex) + 0.5f);
                rv.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returns the superclass result, false, so this listener never claims the gesture itself.
        return super.onInterceptTouchEvent(rv, e);
    }
}
