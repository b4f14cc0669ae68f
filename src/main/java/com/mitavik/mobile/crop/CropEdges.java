package com.mitavik.mobile.crop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.crop.units.CropQuad;
import com.mitavik.mobile.crop.units.CropSize;
import com.sylavan.twinkle.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Model-object of crop edges. This model set up crop quad.
 */
public class CropEdges
{
	static class Appearance
	{
		public int outsideEdgesTintColor;
		public int outsideDrawableTintColor;
		public boolean shouldDrawShadow;
		public Edge.Appearance edgeAppearance;
		public Vertex.Appearance vertexAppearance;
	}

	@NonNull
	private final CropQuad mQuad;
	@NonNull
	private final CropSize mSize;
	@NonNull
	private final Appearance mAppearance;
	@NonNull
	private final List< Vertex > mVertices;
	@NonNull
	private final List< Edge > mEdges;

	@NonNull
	private final Path mPath;
	@NonNull
	private final Path mTransformedPath;

	@NonNull
	private final Path mDrawableOuterPath;
	@NonNull
	private final Path mTransformedDrawableOuterPath;

	private final ShadowRectDrawer mShadowRectDrawer;
	private final RectF mTransformedShadowRect;

	/**
	 * Constructor.
	 *
	 * @param quad       quadrangle with corners' coordinates.
	 * @param size       bounds size.
	 * @param appearance tools for quad.
	 */
	public CropEdges( @NonNull final CropQuad quad, @NonNull final CropSize size, @NonNull final Appearance appearance )
	{
		mQuad = new CropQuad( quad );
		mSize = new CropSize( size );
		mAppearance = appearance;

		mVertices = new ArrayList<>();
		mEdges = new ArrayList<>();

		mPath = new Path();
		mPath.setFillType( Path.FillType.INVERSE_WINDING );

		final Vertex.Appearance vertexAppearance = mAppearance.vertexAppearance;
		mVertices.add( new Vertex( mQuad.getTopLeft(), vertexAppearance ) );
		mVertices.add( new Vertex( mQuad.getTopRight(), vertexAppearance ) );
		mVertices.add( new Vertex( mQuad.getBottomRight(), vertexAppearance ) );
		mVertices.add( new Vertex( mQuad.getBottomLeft(), vertexAppearance ) );

		invalidateEdges();

		mTransformedPath = new Path();

		mDrawableOuterPath = new Path();
		mDrawableOuterPath.setFillType( Path.FillType.INVERSE_WINDING );
		mTransformedDrawableOuterPath = new Path();

		mShadowRectDrawer = new ShadowRectDrawer();
		mTransformedShadowRect = new RectF();
	}

	private void invalidateEdges()
	{
		mEdges.clear();
		final Edge.Appearance appearance = mAppearance.edgeAppearance;
		final int vertexCount = mVertices.size();
		for( int i = 0; i < vertexCount; ++i ) {
			final Vertex start = mVertices.get( i );
			final Vertex end = mVertices.get( ( i + 1 ) % vertexCount );
			final boolean horizontal = ( i % 2 == 0 );
			mEdges.add( new Edge( start, end, horizontal, appearance ) );
		}
	}

	/**
	 * @return an array of vertices.
	 */
	@NonNull
	public List< Vertex > getVertices()
	{
		return mVertices;
	}

	/**
	 * @return crop quadrangle.
	 */
	@NonNull
	public CropQuad getQuad()
	{
		return mQuad;
	}

	@NonNull
	public CropSize getSize()
	{
		return mSize;
	}

	/**
	 * Translate edges in X-axis by {@code dx} and in Y-axis by {@code dy}.
	 *
	 * @param dx number of pixels that edges should be dragged in X-axis.
	 * @param dy number of pixels that edges should be dragged in Y-axis.
	 */
	public void translate( final float dx, final float dy )
	{
		for( Vertex vertexItor : mVertices ) {
			vertexItor.translate( dx, dy );
		}
	}

	/**
	 * Checks if the position is response area.
	 *
	 * @param x         X component of point.
	 * @param y         Y component of point.
	 * @param touchSlop a distance around vertices where theirs are draggable.
	 * @return true if the position is response area; otherwise, false.
	 */
	public boolean contains( final float x, final float y, final int touchSlop )
	{
		return ( x >= -touchSlop ) && ( y >= -touchSlop ) && ( x < mSize.getWidth() + touchSlop ) && ( y < mSize.getHeight() + touchSlop );
	}

	/**
	 * Checks if the position is inside of crop quad.
	 *
	 * @param x X component of point.
	 * @param y Y component of point.
	 * @return true if the position is inside of crop quad; otherwise, false.
	 */
	public boolean inside( final float x, final float y )
	{
		final int vCount = mVertices.size();
		int wn = 0;
		for( int i = 0; i < vCount; ++i ) {
			final Vertex vLeft = mVertices.get( i );
			final Vertex vRight = mVertices.get( ( i + 1 ) % vCount );
			if( vLeft.y() <= y ) {
				if( vRight.y() > y && isLeftOf( vLeft, vRight, x, y ) > 0 ) {
					++wn;
				}
			} else {
				if( vRight.y() <= y && isLeftOf( vLeft, vRight, x, y ) < 0 ) {
					--wn;
				}
			}
		}
		return wn != 0;
	}

	private float isLeftOf( @NonNull final Vertex vLeft, @NonNull final Vertex vRight, final float x, final float y )
	{
		return ( vRight.x() - vLeft.x() ) * ( y - vLeft.y() ) - ( x - vLeft.x() ) * ( vRight.y() - vLeft.y() );
	}

	/**
	 * Finds the vertex at the given position.
	 *
	 * @param x         axis X.
	 * @param y         axis Y.
	 * @param touchSlop a distance around vertices where theirs are draggable.
	 * @return vertex at the position; otherwise, null.
	 */
	@Nullable
	public Vertex findVertex( final float x, final float y, final int touchSlop )
	{
		for( int i = mVertices.size() - 1; i >= 0; --i ) {
			final Vertex vertex = mVertices.get( i );
			if( vertex.contains( x, y, touchSlop ) ) {
				return vertex;
			}
		}
		return null;
	}

	/**
	 * Finds the edge at the given position.
	 *
	 * @param x         axis X.
	 * @param y         axis Y.
	 * @param touchSlop a distance around edge where it is draggable.
	 * @return edge at the position; otherwise, null.
	 */
	@Nullable
	public Edge findEdge( final float x, final float y, final int touchSlop )
	{
		for( int i = mEdges.size() - 1; i >= 0; --i ) {
			final Edge edge = mEdges.get( i );
			if( edge.contains( x, y, touchSlop ) ) {
				return edge;
			}
		}
		return null;
	}

	/**
	 * Drawing vertices and edges of cropping area.
	 *
	 * @param canvas a canvas on which the edges will be drawn.
	 */
	public void draw( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		drawOutsideCropEdgesBounds( canvas, matrix, paint );
		drawDrawableOuterPath( canvas, matrix, paint );
		if( mAppearance.shouldDrawShadow ) {
			drawShadow( canvas, matrix );
		}
		drawEdges( canvas, matrix, paint );
		drawVertices( canvas, matrix, paint );
	}

	private void drawShadow( @NonNull final Canvas canvas, @NonNull final Matrix matrix )
	{
		prepareTransformedShadowRect( matrix );
		final int left = (int)mTransformedShadowRect.left;
		final int top = (int)mTransformedShadowRect.top;
		final int right = (int)mTransformedShadowRect.right;
		final int bottom = (int)mTransformedShadowRect.bottom;
		mShadowRectDrawer.draw( canvas, left, top, right, bottom );
	}

	private void prepareTransformedShadowRect( @NonNull final Matrix matrix )
	{
		mTransformedShadowRect.left = 0.0f;
		mTransformedShadowRect.right = mSize.getWidth();
		mTransformedShadowRect.top = 0.0f;
		mTransformedShadowRect.bottom = mSize.getHeight();
		matrix.mapRect( mTransformedShadowRect );
	}

	private void drawPathEfficient( @NonNull final Canvas canvas, @NonNull final Paint paint, @NonNull final Path path )
	{
		if( canvas.isHardwareAccelerated() ) {
			if( !ApplicationUtils.hasJellyBeanMR2() ) {
				throw new IllegalStateException( "CropEdges supports hardware acceleration on Android 4.3 and higher" );
			}
			final int saveCount = canvas.save();
			canvas.clipPath( path );
			canvas.drawPaint( paint );
			canvas.restoreToCount( saveCount );
		} else {
			canvas.drawPath( path, paint );
		}
	}

	private void drawOutsideCropEdgesBounds( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		preparePathToBeDrawn( matrix );

		paint.setColor( mAppearance.outsideEdgesTintColor );
		paint.setStyle( Paint.Style.FILL );
		drawPathEfficient( canvas, paint, mTransformedPath );
	}

	private void drawDrawableOuterPath( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		prepareDrawableOuterPathToBeDrawn( matrix );

		paint.setColor( mAppearance.outsideDrawableTintColor );
		paint.setStyle( Paint.Style.FILL );
		drawPathEfficient( canvas, paint, mTransformedDrawableOuterPath );
	}

	private void preparePathToBeDrawn( @NonNull final Matrix matrix )
	{
		// Reset path.
		mPath.reset();
		mPath.moveTo( mQuad.getTopLeft().getX(), mQuad.getTopLeft().getY() );
		mPath.lineTo( mQuad.getTopRight().getX(), mQuad.getTopRight().getY() );
		mPath.lineTo( mQuad.getBottomRight().getX(), mQuad.getBottomRight().getY() );
		mPath.lineTo( mQuad.getBottomLeft().getX(), mQuad.getBottomLeft().getY() );
		mPath.close();
		mPath.transform( matrix, mTransformedPath );
	}

	private void prepareDrawableOuterPathToBeDrawn( @NonNull final Matrix matrix )
	{
		mDrawableOuterPath.reset();
		mDrawableOuterPath.moveTo( 0.0f, 0.0f );
		mDrawableOuterPath.lineTo( mSize.getWidth(), 0.0f );
		mDrawableOuterPath.lineTo( mSize.getWidth(), mSize.getHeight() );
		mDrawableOuterPath.lineTo( 0.0f, mSize.getHeight() );
		mDrawableOuterPath.close();
		mDrawableOuterPath.transform( matrix, mTransformedDrawableOuterPath );
	}

	private void drawEdges( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		for( Edge edge : mEdges ) {
			edge.draw( canvas, matrix, paint );
		}
	}

	private void drawVertices( @NonNull final Canvas canvas, @NonNull final Matrix matrix, @NonNull final Paint paint )
	{
		for( Vertex vertex : mVertices ) {
			vertex.draw( canvas, matrix, paint );
		}
	}

	/**
	 * Rotates the vertex order so that it starts from the top one of the two leftmost vertices.
	 */
	public void normalize()
	{
		final int num = mVertices.size();
		int id = 0;
		Vertex v = mVertices.get( 0 );
		for( int i = 1; i < num; ++i ) {
			final Vertex vi = mVertices.get( i );
			if( vi.x() < v.x() ) {
				v = vi;
				id = i;
			}
		}
		int im = ( id + num - 1 ) % num;
		Vertex vm = mVertices.get( im );
		final int ip = ( id + 1 ) % num;
		Vertex vp = mVertices.get( ip );
		if( vp.x() < vm.x() ) {
			vm = vp;
			im = ip;
		}
		if( v.y() < vm.y() ) {
			im = id;
		}
		final List< PointF > newVertices = new ArrayList<>();
		if( im != 0 ) {
			for( int i = 0; i < num; ++i ) {
				int nid = ( im + i ) % num;
				Vertex vi = mVertices.get( nid );
				newVertices.add( new PointF( vi.x(), vi.y() ) );
			}
			for( int i = 0; i < num; ++i ) {
				Vertex vi = mVertices.get( i );
				PointF p = newVertices.get( i );
				vi.moveTo( p.x, p.y );
			}
			invalidateEdges();
		}
	}
}
