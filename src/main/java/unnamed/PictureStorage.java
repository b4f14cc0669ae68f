package unnamed;

/**
 * Storage for picked images.
 */
public interface PictureStorage extends PickedImage {
}
