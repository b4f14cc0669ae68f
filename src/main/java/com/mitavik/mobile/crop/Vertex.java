/*
 * Models one draggable corner of the crop polygon: a mutable CropPoint, shared drawing settings
 * and a pressed flag. Callers move it with moveTo or translate and hit-test touches with contains.
 * draw maps the point through a matrix and then paints a filled circle, a centre circle and an
 * optional border.
 */
package com.mitavik.mobile.crop;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.mitavik.mobile.crop.units.CropPoint;

public class Vertex {

	private static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
	/**
	 * A scratch buffer reused by draw, so mapping the point allocates nothing on each frame.
	 */
	private final float[] mPts = new float[2];
	private final Appearance mAppearance;
	@NonNull
	private final CropPoint mPoint;
	private boolean mPressed;

    /**
     * Creates a vertex at the given point with the given appearance.
     */
	public Vertex(@NonNull CropPoint point, @NonNull Vertex.Appearance appearance) {
		mPoint = point;
		mAppearance = appearance;
	}

    /**
     * Creates a copy of another vertex.
     */
	Vertex(@NonNull Vertex from) {
		// The copy gets a new CropPoint instance, so moving the copy leaves the source in place.
		// It still shares the same Appearance object.
		this(new CropPoint(from.mPoint), from.mAppearance);
	}

	public float x() {
		return mPoint.getX();
	}

	public float y() {
		return mPoint.getY();
	}

	public void moveTo(float x, float y) {
		mPoint.setX(x);
		mPoint.setY(y);
	}

	public void translate(float dx, float dy) {
		mPoint.setX(mPoint.getX() + dx);
		mPoint.setY(mPoint.getY() + dy);
	}

	public boolean contains(float dx, float dy, int touchSlop) {
		// The touch target grows by the slop: with vertexRadius 12 and touchSlop 8, touches within
		// 20 px of the point are accepted.
		int radius = mAppearance.vertexRadius + touchSlop;
		return GeometryUtils.getDistance(mPoint.getX(), mPoint.getY(), dx, dy) <= radius;
	}

	public void setPressed(boolean pressed) {
		mPressed = pressed;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Vertex vertex = (Vertex) o;

		// Equality ignores the pressed flag and the colours, so list lookups such as indexOf find
		// a vertex by its position and radius alone.
		return mPoint.equals(vertex.mPoint)
				&& (mAppearance.vertexRadius == vertex.mAppearance.vertexRadius);

	}

	@Override
	public int hashCode() {
		int result = mPoint.hashCode();
		return 31 * result + mAppearance.vertexRadius;
	}

	/**
	 * Draws the vertex on canvas.
	 *
	 * @param canvas to draw in
	 * @param paint  shared paint
	 * @param matrix apply to the vertex point
	 */
	public void draw(@NonNull Canvas canvas, @NonNull Matrix matrix, @NonNull Paint paint) {
		mPts[0] = mPoint.getX();
		mPts[1] = mPoint.getY();
		matrix.mapPoints(mPts);
		float x = mPts[0];
		float y = mPts[1];

		int color;

		ColorStateList colorStateList = mAppearance.vertexColorStateList;
		color = colorStateList.getDefaultColor();
		if (mPressed) {
			color = colorStateList.getColorForState(PRESSED_STATE_SET, color);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(x, y, mAppearance.vertexRadius, paint);

		colorStateList = mAppearance.vertexCenterCircleColorStateList;
		color = colorStateList.getDefaultColor();
		if (mPressed) {
			color = colorStateList.getColorForState(PRESSED_STATE_SET, color);
		}
		paint.setColor(color);
		canvas.drawCircle(x, y, mAppearance.vertexCenterCircleRadius, paint);

		// The border reuses the centre circle's colour, because that was the last colour set on
		// the paint. The style is reset to FILL at the start of every call, so a stroke style left
		// by the previous vertex does not carry over.
		if (mAppearance.vertexBorderWidth != 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(mAppearance.vertexBorderWidth);
			canvas.drawCircle(x, y, mAppearance.vertexRadius, paint);
		}
	}

	static class Appearance {
		public int vertexRadius;
		public int vertexBorderWidth;
		public ColorStateList vertexColorStateList;

		public ColorStateList vertexCenterCircleColorStateList;
		public int vertexCenterCircleRadius;

	}
}
