/*
 * Callbacks a vertex drag uses to show and hide its preview.
 */
package unnamed;

public interface VertexDragPreview {
    void show(CropOverlay cropModel, Handle vertex);

    void hide();
}
