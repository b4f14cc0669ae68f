package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;

import java.util.List;

public class GeometryUtils {

	private GeometryUtils() {}

	public static float getDistance(@NonNull Vertex start, @NonNull Vertex end) {
		return getDistance(start.x(), start.y(), end.x(), end.y());
	}

	public static float getDistance(float startX, float startY, float endX, float endY) {
		return (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
	}

	/**
	 * Check if a polygon is convex.
	 * A convex polygon is a simple polygon whose interior is a convex set.
	 */
	public static boolean isPolygonConvex(@NonNull List<Vertex> vertices) {

		boolean isPositive = false;
		float firstProduct = 0;
		final int numPoints = vertices.size();
		for (int i = 0; i < numPoints; i++) {
			// Get the next two points.
			Vertex p1 = vertices.get(i);
			Vertex p2 = vertices.get((i + 1) % numPoints);
			Vertex p3 = vertices.get((i + 2) % numPoints);

			// Check the "handedness" of the turn.
			float newProduct = (p2.x() - p1.x()) * (p3.y() - p2.y()) - (p2.y() - p1.y()) * (p3.x() - p2.x());

			// Initialize the firstProduct.
			if (firstProduct == 0) {
				firstProduct = newProduct;
			}

			// Now compare the products.
			boolean areSignsDifferent = ((firstProduct > 0) && (newProduct < 0)) || ((firstProduct < 0) && (newProduct > 0));
			if (areSignsDifferent) {
				return false;
			}
		}
		return firstProduct != 0;
	}

	/**
	 * Line equation through p1 = (x1, y1) and p2 = (x2, y2):
	 * (x - x1)*(y2 - y1) - (y - y1)*(x2 - x1) = 0
	 * The returned value is the negated left side:
	 * (y1 - y2)*x + (x2 - x1)*y + x1*y2 - x2*y1
	 *
	 * @param p1 is the first point of the line
	 * @param p2 is the second point of the line
	 * @param p is the point, which is tested on the line
	 * @return
	 *              0 the point lies on the line
	 *              greater than 0 if point is on the right of the line
	 *              less than 0 if point is on the left of the line (or the opposite way, depends on the orientation of the line)
	 */
	public static float getValueOnLine(Vertex p1, Vertex p2, Vertex p) {
		return (p1.y() - p2.y()) * p.x() + (p2.x() - p1.x()) * p.y() + p1.x() * p2.y() - p2.x() * p1.y();
	}
}
