package com.mitavik.mobile.crop;

/**
 * The drag-provider interface enables methods to separate for default
 * event-handling objects relative to the user.
 */
public interface Draggable
{
	/**
	 * Called when a pressing gesture has been down.
	 */
	void down();

	/**
	 * Called when a scrolling gesture has been done.
	 *
	 * @param x      axis X.
	 * @param y      axis Y.
	 * @param xDelta moving in X-axis to horizontal direction.
	 * @param yDelta moving in Y-axis to vertical direction.
	 * @return true if the event is consumed, else false.
	 */
	boolean scroll( float x, float y, float xDelta, float yDelta );

	/**
	 * Called when a pressing gesture has been done.
	 */
	void up();
}
