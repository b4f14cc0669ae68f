/*
 * Lets a drag that starts inside the crop quad move the whole quad, shifting every vertex by the
 * same offset. scroll clamps the requested deltas on each axis with getMinDiff, so that no vertex
 * leaves the 0..width and 0..height range of the crop size. It then calls translate on the shared
 * CropEdges. down and up do nothing.
 */
package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;

import com.mitavik.mobile.crop.units.CropSize;

import java.util.List;

/**
 * Provider for translation of an area.
 */
public class AreaDraggable implements Draggable
{
	@NonNull
	private final CropEdges mCropEdges;
	private final int mTouchSlop;

	/**
	 * Constructor of {@link AreaDraggable}.
	 *
	 * @param cropEdges  model-object of draggable area.
	 * @param touchSlop  the width of response area.
	 */
	public AreaDraggable( @NonNull final CropEdges cropEdges, final int touchSlop )
	{
		mCropEdges = cropEdges;
		mTouchSlop = touchSlop;
	}

	@Override
	public void down()
	{
	}

	@Override
	public void up()
	{
	}

	@Override
	public boolean scroll( final float x, final float y, final float xDelta, final float yDelta )
	{
		float dx = 0;
		float dy = 0;
		if( mCropEdges.contains( x, y, mTouchSlop ) && mCropEdges.inside( x, y ) ) {
			final List< Vertex > vertices = mCropEdges.getVertices();
			dx = xDelta;
			dy = yDelta;
			final CropSize size = mCropEdges.getSize();
			for( Vertex vertex : vertices ) {
				dx = getMinDiff( vertex.x(), xDelta, dx, size.getWidth() );
				dy = getMinDiff( vertex.y(), yDelta, dy, size.getHeight() );
			}
		}

		// If the touch was outside the quad, or both offsets were clamped to zero, the event is
		// left unconsumed and nothing moves.
		if( !( Math.abs( dx ) > 0 ) && !( Math.abs( dy ) > 0 ) ) {
			return false;
		}
		mCropEdges.translate( dx, dy );
		return true;
	}

	/**
	 * Returns currentDiff or the shift this vertex allows on one axis, whichever is smaller in
	 * magnitude. For example, origPos 5, delta -10 and maxValue 100 give newPos -5, so newDiff is
	 * -5. With currentDiff -10 the result is -5, which stops this vertex at 0.
	 */
	@SuppressWarnings( "ConstantConditions" )
	private float getMinDiff( final float origPos, final float delta, float currentDiff, final float maxValue )
	{
		final float newDiff;
		final float newPos = origPos + delta;
		if( newPos < 0 ) {
			newDiff = -origPos;
		} else if( newPos > maxValue ) {
			newDiff = maxValue - origPos;
		} else {
			newDiff = delta;
		}
		if( Math.abs( currentDiff ) > Math.abs( newDiff ) ) {
			currentDiff = newDiff;
		}
		return currentDiff;
	}
}
