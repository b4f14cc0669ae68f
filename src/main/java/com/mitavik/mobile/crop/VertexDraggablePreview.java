package com.mitavik.mobile.crop;

import android.support.annotation.NonNull;

/**
 * Describes an interface for a preview window which is showing up while
 * {@link Vertex} is pressed.
 */
public interface VertexDraggablePreview {
    /**
     * Called while {@link Vertex} is pressed or moved.
     * @param cropEdges {@link CropEdges} object the vertex belongs to
     * @param vertex {@link Vertex} object that is currently pressed
     */
    void show(@NonNull CropEdges cropEdges, @NonNull Vertex vertex);
    /**
     * Called when user finishes moving {@link Vertex} object.
     */
    void hide();
}
