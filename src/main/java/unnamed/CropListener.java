/*
 * Lets a dragged crop shape veto moves and hear drag start and end.
 */
package unnamed;

public interface CropListener {
    boolean canMove(float x, float y, float deltaX, float deltaY);

    void onDragStart();

    void onDragEnd();
}
