/*
 * Pairs an image size, fixed at construction, with its crop quad, which setQuad can replace; both
 * are kept as given references.
 */
package unnamed;

public class CropState {
    private Quad quad;
    private Size imageSize;

    public CropState(Size imageSize, Quad quad) {
        this.imageSize = imageSize;
        this.quad = quad;
    }

    public void setQuad(Quad quad) {
        this.quad = quad;
    }

    public Size getImageSize () {
        return imageSize;
    }

    public Quad getQuad () {
        return this.quad;
    }
}
