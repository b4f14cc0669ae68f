/*
 * Moves one vertex of a crop outline in response to a touch gesture. down marks the vertex pressed
 * and shows the optional preview. Each scroll clamps the requested shift to the crop size and
 * tests the moved outline on a scratch copy of the vertex list; only when that passes does it move
 * the real vertex. up normalizes the edges and hides the preview. mLookingForBounds carries across
 * scroll calls and is not reset by down or up.
 */
package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.crop.units.CropSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Draggable represents a non-scalable view that can be moved over a draggable area.
 */
public class VertexDraggable extends AbstractVerticesDraggable {
    private final CropEdges mCropEdges;
    private final Vertex mVertex;
    /**
     * Scratch copy that is moved to the candidate position, so validity can be checked before
     * mVertex itself changes; it is reused on every scroll.
     */
    private final Vertex mTranslatedVertex;
    /**
     * Reusable list holding the edges' vertices, with mVertex swapped for mTranslatedVertex.
     */
    private final List<Vertex> mTranslatedVertices;
    private final float mMinimalDistanceBetweenVertices;
    private final int mTouchSlop;

    @Nullable
    private VertexDraggablePreview mPreview;

    // Prevents from sudden jump of vertices during scrolling to bounds:
    //  once the vertex has stopped, it moves again only when the touch point
    //  is back within the touch slop of the vertex.
    private boolean mLookingForBounds = false;

    /**
     * Constructs an instance of Draggable.
     * @param vertex instance of a vertex the draggable holds
     */
    public VertexDraggable(@NonNull CropEdges cropEdges, @NonNull Vertex vertex,
            int touchSlop, float minimalDistanceBetweenVertices) {
        mCropEdges = cropEdges;
        mVertex = vertex;
        mTranslatedVertex = new Vertex(vertex);
        mTranslatedVertices = new ArrayList<>();
        mTouchSlop = touchSlop;
        mMinimalDistanceBetweenVertices = minimalDistanceBetweenVertices;
    }

    /**
     * Sets {@link VertexDraggablePreview} to be shown when this draggable is being moved.
     * @param preview {@link VertexDraggablePreview} instance
     */
    public void setPreview(@Nullable VertexDraggablePreview preview) {
        mPreview = preview;
    }

    @Override
    public void down() {
        mVertex.setPressed(true);
        if (mPreview != null) {
            mPreview.show(mCropEdges, mVertex);
        }
    }

    @Override
    public boolean scroll(float x, float y, float distanceX, float distanceY) {
        CropSize size = mCropEdges.getSize();
        float shiftX = 0;
        float shiftY = 0;

        // Once the flag is true, a shift is computed only while the touch point is within
        // mTouchSlop of the vertex. A rejected or zero move leaves the flag true, so the vertex
        // stays frozen until the finger comes back near it.
        if (!mLookingForBounds || mVertex.contains(x, y, mTouchSlop)) {
            shiftX = getMinDiff(mVertex.x(), distanceX, size.getWidth());
            shiftY = getMinDiff(mVertex.y(), distanceY, size.getHeight());
        }

        // Set before the check; only an accepted move below clears it again.
        mLookingForBounds = true;

        // False when the clamped shift is zero on both axes. For example, a vertex at x 0 with
        // distanceX -5 is clamped to a zero shiftX.
        if (Math.abs(shiftX) > 0 || Math.abs(shiftY) > 0) {
            mTranslatedVertex.moveTo(
                    mVertex.x() + shiftX,
                    mVertex.y() + shiftY
            );

            mTranslatedVertices.clear();
            List<Vertex> vertices = mCropEdges.getVertices();
            for (Vertex vertex : vertices) {
                // Vertex.equals decides which element is replaced, so the moved vertex keeps its
                // original index in the list.
                mTranslatedVertices.add(mVertex.equals(vertex) ? mTranslatedVertex : vertex);
            }

            // Both checks must pass. Otherwise the vertex stays put, yet true is still returned
            // because a nonzero shift was requested.
            if (isTranslationValid(vertices, mTranslatedVertices) &&
                    isAreaSizeValid(mTranslatedVertices, mMinimalDistanceBetweenVertices)) {
                mLookingForBounds = false;
                mVertex.translate(shiftX, shiftY);
                if (mPreview != null) {
                    mPreview.show(mCropEdges, mVertex);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Clamps a shift so the coordinate stays within 0 to docSize. Example: coordinate 90, diff 20,
     * docSize 100 gives 110, so move is 10, and because |20| > |10| the result is 10. If the
     * coordinate is already out of range, say 120 with diff -5, move is -20; |-5| is not larger,
     * so -5 is returned and the vertex creeps back instead of jumping.
     */
    private float getMinDiff(float documentCoordinate, float diff, float docSize) {
        float coordinate = documentCoordinate + diff;
        float move;

        if (coordinate < 0) {
            move = -documentCoordinate;
        } else if (coordinate > docSize) {
            move = docSize - documentCoordinate;
        } else {
            move = diff;
        }

        return Math.abs(diff) > Math.abs(move) ? move : diff;
    }

    @Override
    public void up() {
        // Normalization runs once per gesture, after the last scroll, before the pressed state is
        // cleared.
        mCropEdges.normalize();
        mVertex.setPressed(false);
        if (mPreview != null) {
            mPreview.hide();
        }
    }
}
