/*
 * Drags one edge of a crop polygon so that each of its two end vertices slides along the line
 * towards its other neighbour, while every other vertex stays fixed. A gesture calls down, then
 * scroll for each movement, then up, which normalizes the crop edges and clears the pressed state.
 * Each scroll first builds a candidate polygon from two reusable vertex copies. The real vertices
 * move only when that candidate passes the bounds, validity and minimal-size checks.
 */
package com.mitavik.mobile.crop;

import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.mitavik.mobile.crop.units.CropSize;

import java.util.ArrayList;
import java.util.List;

public class PerspectiveEdgeDraggable extends AbstractVerticesDraggable {

	private final CropEdges mCropEdges;
	private final Edge mEdge;
	private final int mTouchSlop;
	private final float mMinimalDistanceBetweenVertices;

	@NonNull
	private final PointF mVector;
	@NonNull
	private final PointF mTranslation;
	private final List<Vertex> mTranslatedVertices;

	private final Vertex mTranslatedStartVertex;
	private final Vertex mTranslatedEndVertex;

	/**
	 * True after a scroll that moved nothing or was rejected. While it is set, later scrolls do
	 * nothing unless the point downX, downY lies on the edge within the touch slop.
	 */
	private boolean mLookingForBounds;

	public PerspectiveEdgeDraggable(@NonNull CropEdges cropEdges,
									@NonNull Edge edge,
									int touchSlop,
									float minimalDistanceBetweenVertices) {
		mLookingForBounds = false;
		mCropEdges = cropEdges;
		mEdge = edge;
		mTouchSlop = touchSlop;
		mMinimalDistanceBetweenVertices = minimalDistanceBetweenVertices;
		mVector = new PointF(0, 0);
		mTranslation = new PointF(0, 0);
		mTranslatedVertices = new ArrayList<>();
		mTranslatedStartVertex = new Vertex(mEdge.getStartVertex());
		mTranslatedEndVertex = new Vertex(mEdge.getEndVertex());
	}

	@Override
	public void down() {
		mEdge.setPressed(true);
	}

	@Override
	public boolean scroll(float downX, float downY, float dx, float dy) {
		final Vertex startVertex = mEdge.getStartVertex();
		final Vertex endVertex = mEdge.getEndVertex();
		final boolean isHorizontal = mEdge.isHorizontal();

		if (mLookingForBounds && !mEdge.contains(downX, downY, mTouchSlop)) {
			dx = dy = 0;
		} else {
			// A horizontal edge follows only the vertical part of the drag, and a vertical edge
			// only the horizontal part.
			if (isHorizontal) {
				dx = 0;
			}
			if (!isHorizontal) {
				dy = 0;
			}
		}
		mLookingForBounds = true;

		if (!(Math.abs(dx) > 0 || Math.abs(dy) > 0)) {
			return false;
		}

		final CropSize size = mCropEdges.getSize();
		final List<Vertex> vertices = mCropEdges.getVertices();
		final int numOfVertices = vertices.size();

		// The start vertex slides along the line to the vertex before it in the list, wrapping
		// from index 0 to the last vertex. The end vertex below uses the vertex after it.
		final Vertex sPrevPoint = vertices.get((vertices.indexOf(startVertex) + numOfVertices - 1) % numOfVertices);
		final PointF sVector = getNormalizedVector(startVertex, sPrevPoint);
		// Both translation helpers return the shared mTranslation, and getNormalizedVector returns
		// the shared mVector. Each result must therefore be used before the next call overwrites
		// it.
		final PointF sTranslation = (isHorizontal) ? getHorizontalTranslation(sVector, dy) : getVerticalTranslation(sVector, dx);
		mTranslatedStartVertex.moveTo(startVertex.x(), startVertex.y());
		mTranslatedStartVertex.translate(sTranslation.x, sTranslation.y);
		trimVertexInBounds(mTranslatedStartVertex, size);

		final Vertex ePrevPoint = vertices.get((vertices.indexOf(endVertex) + 1) % numOfVertices);
		final PointF eVector = getNormalizedVector(endVertex, ePrevPoint);
		final PointF eTranslation = (isHorizontal) ? getHorizontalTranslation(eVector, dy) : getVerticalTranslation(eVector, dx);
		mTranslatedEndVertex.moveTo(endVertex.x(), endVertex.y());
		mTranslatedEndVertex.translate(eTranslation.x, eTranslation.y);
		trimVertexInBounds(mTranslatedEndVertex, size);

		mTranslatedVertices.clear();
		for (Vertex vertex : vertices) {
			if (startVertex.equals(vertex)) {
				mTranslatedVertices.add(mTranslatedStartVertex);
				continue;
			}
			if (endVertex.equals(vertex)) {
				mTranslatedVertices.add(mTranslatedEndVertex);
				continue;
			}
			mTranslatedVertices.add(vertex);
		}
		// When the candidate is rejected, the real vertices stay where they were and
		// mLookingForBounds stays true.
		if (!isTranslationInBounds(mTranslatedVertices, size)
				|| !isTranslationValid(vertices, mTranslatedVertices)
				|| !isAreaSizeValid(mTranslatedVertices, mMinimalDistanceBetweenVertices)) {
			return false;
		}

		mLookingForBounds = false;
		startVertex.moveTo(mTranslatedStartVertex.x(), mTranslatedStartVertex.y());
		endVertex.moveTo(mTranslatedEndVertex.x(), mTranslatedEndVertex.y());
		return true;
	}

	@NonNull
	private PointF getNormalizedVector(@NonNull Vertex start, @NonNull Vertex end) {
		mVector.x = start.x() - end.x();
		mVector.y = start.y() - end.y();
		return mVector;
	}

	@NonNull
	private PointF getHorizontalTranslation(@NonNull PointF normalizedVector, float dy) {
		// Keeps the vertex on its neighbour line. With vector (10, 40) and dy 8, the vertex moves
		// by (2, 8).
		mTranslation.x = dy / normalizedVector.y * normalizedVector.x;
		mTranslation.y = dy;
		return mTranslation;
	}

	@NonNull
	private PointF getVerticalTranslation(@NonNull PointF normalizedVector, float dx) {
		mTranslation.x = dx;
		// The same rule for a vertical edge: vector (40, 10) and dx 8 give a move of (8, 2).
		mTranslation.y = dx / normalizedVector.x * normalizedVector.y;
		return mTranslation;
	}

	private boolean isTranslationInBounds(@NonNull List<Vertex> translatedVertices, @NonNull CropSize size) {
		final float maxWidth = size.getWidth();
		final float maxHeight = size.getHeight();
		for (Vertex vertex : translatedVertices) {
			float x = vertex.x();
			float y = vertex.y();
			// Bounds are inclusive, so a vertex lying exactly at width or height still passes.
			if (x < 0 || x > maxWidth || y < 0 || y > maxHeight) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void up() {
		mCropEdges.normalize();
		mEdge.setPressed(false);
	}
}
