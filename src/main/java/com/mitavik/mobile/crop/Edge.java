package com.mitavik.mobile.crop;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;

/**
 * Model-object of edges between two vertices.
 * This object is a draggable and response for draggable crop edge. It means
 * this object call in {@link CropEdges} Model-object, and any changes of Edge
 * (instance of this class) will lead to automatically changes in Model-object.
 */
public class Edge
{
	@NonNull
	private final Vertex mStartVertex;
	@NonNull
	private final Vertex mEndVertex;
	@NonNull
	private final Vertex mCenterVertex;
	private final boolean mHorizontal;
	@NonNull
	private final Appearance mAppearance;
	@NonNull
	private final float[] mPts;
	private boolean mPressed;

	static class Appearance
	{
		public int edgeTouchSlop;
		public int edgeBorderWidth;
		public ColorStateList edgeColorStateList;
	}

	/**
	 * Constructor.
	 *
	 * @param startVertex a start vertex (first vertex in edge contours).
	 * @param endVertex   an end vertex (second vertex in edge contours).
	 * @param horizontal  checking direction of current edge.
	 * @param appearance  an appearance tools.
	 */
	public Edge( @NonNull final Vertex startVertex, @NonNull final Vertex endVertex, final boolean horizontal, @NonNull final Appearance appearance )
	{
		mPts = new float[ 4 ];
		mStartVertex = startVertex;
		mEndVertex = endVertex;
		mHorizontal = horizontal;
		mAppearance = appearance;

		// Center vertex is used on the stage of edge drawing.
		mCenterVertex = new Vertex( mStartVertex );
	}

	/**
	 * @return start vertex of this edge.
	 */
	@NonNull
	public Vertex getStartVertex()
	{
		return mStartVertex;
	}

	/**
	 * @return end vertex of this edge.
	 */
	@NonNull
	public Vertex getEndVertex()
	{
		return mEndVertex;
	}

	/**
	 * @return true if the edge is parallel to axis X; otherwise, false if parallel Axis-Y.
	 */
	public boolean isHorizontal()
	{
		return mHorizontal;
	}

	/**
	 * Translate edge in X-axis by {@code dx} and in Y-axis by {@code dy} number
	 * of pixels.
	 *
	 * @param dx number of pixels that edge should be dragged in X-axis.
	 * @param dy number of pixels that edge should be dragged in Y-axis.
	 */
	public void translate( final float dx, final float dy )
	{
		mStartVertex.translate( dx, dy );
		mEndVertex.translate( dx, dy );
	}

	/**
	 * Checks if position is within the touch area around the center of the edge.
	 *
	 * @param edgeX     axis X.
	 * @param edgeY     axis Y.
	 * @param touchSlop a distance around the edge center where the edge is draggable.
	 * @return true if the position is inside of the touch area.
	 */
	public boolean contains( final float edgeX, final float edgeY, final int touchSlop )
	{
		final float centerX = ( mStartVertex.x() + mEndVertex.x() ) / 2;
		final float centerY = ( mStartVertex.y() + mEndVertex.y() ) / 2;
		final float distance = GeometryUtils.getDistance( centerX, centerY, edgeX, edgeY );
		return touchSlop + mAppearance.edgeTouchSlop >= (double)distance;
	}

	/**
	 * Sets pressing edge.
	 *
	 * @param pressed {@code true} if edge is pressing; otherwise, some
	 *                other state.
	 */
	public void setPressed( final boolean pressed )
	{
		mPressed = pressed;
		mStartVertex.setPressed( pressed );
		mEndVertex.setPressed( pressed );
		mCenterVertex.setPressed( pressed );
	}

	@Override
	public boolean equals( final Object o )
	{
		if( this == o ) {
			return true;
		}
		if( o == null || getClass() != o.getClass() ) {
			return false;
		}
		final Edge edge = (Edge)o;
		return !( !mStartVertex.equals( edge.mStartVertex ) || !mEndVertex.equals( edge.mEndVertex ) || mHorizontal != edge.mHorizontal );
	}

	@Override
	public int hashCode()
	{
		int result = mStartVertex.hashCode();
		result = 31 * result + mEndVertex.hashCode();
		result = 31 * result + ( mHorizontal ? 1 : 0 );
		return result;
	}

	/**
	 * Drawing this edge.
	 *
	 * @param canvas a canvas on which the edge will be drawn.
	 */
	public void draw( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		mPts[ 0 ] = mStartVertex.x();
		mPts[ 1 ] = mStartVertex.y();
		mPts[ 2 ] = mEndVertex.x();
		mPts[ 3 ] = mEndVertex.y();
		matrix.mapPoints( mPts );

		final ColorStateList colorStateList = mAppearance.edgeColorStateList;
		final int defaultColor = colorStateList.getDefaultColor();
		final int color = mPressed
			? colorStateList.getColorForState( PRESSED_STATE_SET, defaultColor )
			: defaultColor;

		paint.setStyle( Paint.Style.STROKE );
		paint.setColor( color );
		paint.setStrokeWidth( mAppearance.edgeBorderWidth );
		canvas.drawLines( mPts, paint );
		final float cx = ( mStartVertex.x() + mEndVertex.x() ) / 2;
		final float cy = ( mStartVertex.y() + mEndVertex.y() ) / 2;
		mCenterVertex.moveTo( cx, cy );
		mCenterVertex.draw( canvas, matrix, paint );
	}

	private static final int[] PRESSED_STATE_SET = { android.R.attr.state_pressed };
}
