/*
 * Pairs a set of corners with the size of the area they are measured in. The renderer maps them
 * from that size to the canvas.
 */
package unnamed;

public final class CornersData {
  private Corners corners;
  private Size2 size;

  public final Corners getCorners() {
    return this.corners;
  }

  public final Size2 getSize() {
    return this.size;
  }


  public String toString() {
    return "CornersData(corners=" + this.corners + ", size=" + this.size + ")";
  }

  /**
   * Combines the two field hashes with 31; a null field counts as 0.
   */
  public int hashCode() {
    Corners cornersValue = this.corners;
    int result = (cornersValue != null ? cornersValue.hashCode() : 0) * 31;
    Size2 sizeValue = this.size;
    return result + (sizeValue != null ? sizeValue.hashCode() : 0);
  }

  /**
   * Equal when both fields match under null-safe equality.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CornersData) {
        CornersData that = (CornersData) other;
        if (Preconditions.areEqual(this.corners, that.corners) && Preconditions.areEqual(this.size, that.size)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
