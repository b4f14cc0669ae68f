package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;

import com.mitavik.mobile.crop.units.CropSize;

import java.util.List;

/**
 * Provider for translation of vertices.
 */
public abstract class AbstractVerticesDraggable implements Draggable
{
	/**
	 * Checks if the rectangle area is valid.
	 *
	 * @param vertices    vertices of rectangle area.
	 * @param minimalSize the minimal size of rectangle area.
	 * @return true if the rectangle area is valid; otherwise, false.
	 */
	public boolean isAreaSizeValid( @NonNull final List< Vertex > vertices, final float minimalSize )
	{
		final int verticesCount = vertices.size();
		for( int i = 0; i < verticesCount; ) {
			final Vertex v0 = vertices.get( i );
			++i;
			final Vertex v1 = vertices.get( i % verticesCount );
			final float distance = GeometryUtils.getDistance( v0, v1 );
			if( distance < minimalSize ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the translated rectangle area is valid.
	 *
	 * @param oldVertices vertices of old rectangle area.
	 * @param newVertices vertices of new (translated) rectangle area.
	 * @return true if the translated rectangle area is valid; otherwise, false.
	 */
	public boolean isTranslationValid( @NonNull final List< Vertex > oldVertices, @NonNull final List< Vertex > newVertices )
	{
		final int verticesCount = oldVertices.size();
		for( int oV = 0; oV < verticesCount; ++oV ) {
			final int oVLeft = ( oV + verticesCount - 1 ) % verticesCount;
			final int oVRight = ( oV + 1 ) % verticesCount;
			final float oVVal = GeometryUtils.getValueOnLine( oldVertices.get( oVLeft ), oldVertices.get( oVRight ), oldVertices.get( oV ) );
			final float nVVal = GeometryUtils.getValueOnLine( newVertices.get( oVLeft ), newVertices.get( oVRight ), newVertices.get( oV ) );
			if( oVVal * nVVal <= 0.0f ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Trims vertex in image content bounds.
	 *
	 * @param v    a vertex.
	 * @param size image content size.
	 */
	public void trimVertexInBounds( @NonNull final Vertex v, @NonNull final CropSize size )
	{
		v.moveTo( Math.max( Math.min( v.x(), size.getWidth() ), 0 ), Math.max( Math.min( v.y(), size.getHeight() ), 0 ) );
	}
}
