/*
 * Paints a soft drop shadow around a rectangle using eight gradient drawables built once in the
 * constructor, each fading from translucent black to transparent. draw lays four linear strips
 * along the sides, then four radial corner pieces, and sets each drawable's bounds from the given
 * coordinates on every call. The side strips and the corners are shifted in y by mDeltaY, which is
 * a third of the blur radius.
 */
package com.mitavik.mobile.crop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public class ShadowRectDrawer {

	private static final int DEFAULT_BLACK_ALPHA = 50; // from 0 to 255
	private final int mRadius;
	private final int mDeltaY;

	private GradientDrawable mLinearTopBottomGradientDrawable;
	private GradientDrawable mLinearBottomTopGradientDrawable;
	private GradientDrawable mLinearLeftRightGradientDrawable;
	private GradientDrawable mLinearRightLeftGradientDrawable;

	private GradientDrawable mRadiantRightBottomGradientDrawable;
	private GradientDrawable mRadiantRightTopGradientDrawable;
	private GradientDrawable mRadiantLeftBottomGradientDrawable;
	private GradientDrawable mRadiantLeftTopGradientDrawable;

	public ShadowRectDrawer() {
		// The radius is 10 dp converted to pixels and truncated. At density 2 it is 20 px, and
		// mDeltaY is 20 / 3 = 6.
		mRadius = (int) (Resources.getSystem().getDisplayMetrics().density * 10);
		mDeltaY = mRadius / 3;
		initializeLinearGradients();
		initializeRadiantGradients();
	}

	private void initializeRadiantGradients() {
		int[] colors = new int[2];
		// The corners start at black with alpha 50 and fade to fully transparent, because colour 0
		// has zero alpha.
		colors[0] = Color.argb(DEFAULT_BLACK_ALPHA, 0, 0, 0);
		colors[1] = 0;

		mRadiantRightBottomGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		mRadiantRightBottomGradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		mRadiantRightBottomGradientDrawable.setGradientRadius(mRadius);
		// Gradient centre values are fractions of the bounds: (0, 0) puts the origin at the
		// top-left corner and (1, 1) at the bottom-right. Each radial gradient fades out from that
		// corner over mRadius pixels.
		mRadiantRightBottomGradientDrawable.setGradientCenter(0, 0);

		mRadiantRightTopGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
		mRadiantRightTopGradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		mRadiantRightTopGradientDrawable.setGradientRadius(mRadius);
		mRadiantRightTopGradientDrawable.setGradientCenter(0, 1);

		mRadiantLeftBottomGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
		mRadiantLeftBottomGradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		mRadiantLeftBottomGradientDrawable.setGradientRadius(mRadius);
		mRadiantLeftBottomGradientDrawable.setGradientCenter(1, 0);

		mRadiantLeftTopGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
		mRadiantLeftTopGradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		mRadiantLeftTopGradientDrawable.setGradientRadius(mRadius);
		mRadiantLeftTopGradientDrawable.setGradientCenter(1, 1);
	}

	private void initializeLinearGradients() {
		int[] colors = new int[2];
		// With radius 20 and mDeltaY 6, the top-to-bottom strip starts at alpha 50 * 26 / 20 = 65.
		// The bottom-to-top strip starts at 50 * 14 / 20 = 35, and both side strips start at 50.
		colors[0] = getStartShadowColor(mRadius, mDeltaY);
		colors[1] = 0;

		mLinearTopBottomGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		mLinearTopBottomGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		colors = new int[2];
		colors[0] = getStartShadowColor(mRadius, -mDeltaY);
		colors[1] = 0;

		mLinearBottomTopGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		mLinearBottomTopGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		colors = new int[2];
		colors[0] = getStartShadowColor(mRadius, 0);
		colors[1] = 0;

		mLinearLeftRightGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		mLinearLeftRightGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		colors = new int[2];
		colors[0] = getStartShadowColor(mRadius, 0);
		colors[1] = 0;

		mLinearRightLeftGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
		mLinearRightLeftGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	@ColorInt
	private int getStartShadowColor(int length, int delta) {
		// Scales the base alpha of 50 by (length + delta) / length and truncates the result, so
		// length must not be zero.
		return Color.argb((int) ((float) DEFAULT_BLACK_ALPHA * (delta + length) / length), 0, 0, 0);
	}

	/**
	 * Every call sets new bounds on the same drawables before drawing, so one instance can shadow
	 * many rectangles one after another.
	 */
	public void draw(@NonNull Canvas canvas, int left, int bottom, int right, int top) {
		drawLinearGradients(canvas, left, bottom, right, top);
		drawRadiantGradients(canvas, left, bottom, right, top);
	}

	private void drawLinearGradients(@NonNull Canvas canvas, int left, int bottom, int right, int top) {

		// The top strip is mRadius + mDeltaY tall and the bottom strip is mRadius - mDeltaY tall,
		// which is 26 and 14 px at radius 20.
		mLinearTopBottomGradientDrawable.setBounds(left, top, right, top + mRadius + mDeltaY);
		mLinearTopBottomGradientDrawable.draw(canvas);

		mLinearBottomTopGradientDrawable.setBounds(left, bottom - mRadius + mDeltaY, right, bottom);
		mLinearBottomTopGradientDrawable.draw(canvas);

		mLinearLeftRightGradientDrawable.setBounds(right, bottom + mDeltaY, right + mRadius, top + mDeltaY);
		mLinearLeftRightGradientDrawable.draw(canvas);

		mLinearRightLeftGradientDrawable.setBounds(left - mRadius, bottom + mDeltaY, left, top + mDeltaY);
		mLinearRightLeftGradientDrawable.draw(canvas);
	}

	private void drawRadiantGradients(@NonNull Canvas canvas, int left, int bottom, int right, int top) {

		// Each corner box is mRadius on each side and carries the same mDeltaY shift in y as the
		// side strips.
		mRadiantRightBottomGradientDrawable.setBounds(right, top + mDeltaY, right + mRadius, top + mRadius + mDeltaY);
		mRadiantRightBottomGradientDrawable.draw(canvas);

		mRadiantRightTopGradientDrawable.setBounds(right, bottom - mRadius + mDeltaY, right + mRadius, bottom + mDeltaY);
		mRadiantRightTopGradientDrawable.draw(canvas);

		mRadiantLeftBottomGradientDrawable.setBounds(left - mRadius, top + mDeltaY, left, top + mRadius + mDeltaY);
		mRadiantLeftBottomGradientDrawable.draw(canvas);

		mRadiantLeftTopGradientDrawable.setBounds(left - mRadius, bottom - mRadius + mDeltaY, left, bottom + mDeltaY);
		mRadiantLeftTopGradientDrawable.draw(canvas);
	}
}
