/*
 * Receives the two horizontal swipe directions detected by SwipeGestureListener.
 */
package unnamed;

public interface SwipeCallback {
    void onSwipeLeft();

    void onSwipeRight();
}
