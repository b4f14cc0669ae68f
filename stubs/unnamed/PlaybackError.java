// Stands in for the promo video player library's error reasons, which can't be had.
package unnamed;

public enum PlaybackError {
}
