/*
 * Static helpers that convert between image sizes and crop quads. They build a full-size quad from
 * a size, scale every corner of a quad by one factor, and compute the factor between a source
 * image size and an output size. FLOAT_THRESHOLD keeps divisions away from near-zero divisors.
 */
package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;

import com.mitavik.mobile.crop.units.CropPoint;
import com.mitavik.mobile.crop.units.CropQuad;
import com.mitavik.mobile.crop.units.CropSize;

public class GeometryMath
{
	private GeometryMath()
	{
	}

	public static final float FLOAT_THRESHOLD = 0.0001f;

	@NonNull
	public static CropQuad sizeToQuad( @NonNull final CropSize size )
	{
		final CropPoint topLeft = new CropPoint( 0.0f, 0.0f );
		final CropPoint topRight = new CropPoint( size.getWidth(), 0.0f );
		final CropPoint bottomLeft = new CropPoint( 0.0f, size.getHeight() );
		final CropPoint bottomRight = new CropPoint( size.getWidth(), size.getHeight() );
		// The corners are passed to CropQuad in the order top-left, top-right, bottom-left,
		// bottom-right, the same order scale uses.
		return new CropQuad( topLeft, topRight, bottomLeft, bottomRight );

	}

	@NonNull
	public static CropQuad scaleDown( @NonNull final CropQuad source, final float scaleFactor )
	{
		// A factor closer to zero than FLOAT_THRESHOLD would blow up the coordinates, so it is
		// rejected. With a factor of 4, each coordinate is multiplied by 0.25.
		if( Math.abs( scaleFactor ) < FLOAT_THRESHOLD ) {
			throw new ArithmeticException( "Scale factor should not be zero." );
		}
		return scale( source, 1.0f / scaleFactor );
	}

	@NonNull
	public static CropQuad scaleUp( @NonNull final CropQuad source, final float scaleFactor )
	{
		return scale( source, scaleFactor );
	}

	@NonNull
	private static CropQuad scale( @NonNull final CropQuad source, final float scaleFactor )
	{
		final CropPoint topLeft = scale( source.getTopLeft(), scaleFactor );
		final CropPoint topRight = scale( source.getTopRight(), scaleFactor );
		final CropPoint bottomLeft = scale( source.getBottomLeft(), scaleFactor );
		final CropPoint bottomRight = scale( source.getBottomRight(), scaleFactor );
		return new CropQuad( topLeft, topRight, bottomLeft, bottomRight );
	}

	@NonNull
	private static CropPoint scale( @NonNull final CropPoint origin, final float scaleFactor )
	{
		return new CropPoint( origin.getX() * scaleFactor, origin.getY() * scaleFactor );
	}

	/**
	 * Returns the smaller of the height ratio and the width ratio. For example, a 4000x3000 source
	 * and a 1000x1000 output give h = 4 and v = 3, so 3 is returned.
	 */
	public static float getScaleFactor( @NonNull final CropSize sourceImageSize, @NonNull final CropSize outputSize )
	{
		if( Math.abs( outputSize.getHeight() ) < FLOAT_THRESHOLD || Math.abs( outputSize.getWidth() ) < FLOAT_THRESHOLD ) {
			throw new IllegalArgumentException( "Output width or height should not be zero" );
		}
		final float v = sourceImageSize.getHeight() / outputSize.getHeight();
		final float h = sourceImageSize.getWidth() / outputSize.getWidth();
		return Math.min( v, h );
	}
}
