/*
 * Immutable value holding the four corner points of a quad. Equality and hashing use all four
 * points in their fixed positions.
 */
package unnamed;

import android.graphics.Point;
import kotlin.jvm.internal.Intrinsics;

public final class Corners {
  private final Point topLeft;
  private final Point topRight;
  private final Point bottomLeft;
  private final Point bottomRight;

  /**
   * Each point must be non-null. The Point objects are stored as given, not copied.
   */
  public Corners(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
    Intrinsics.checkNotNullParameter(topLeft, "topLeft");
    Intrinsics.checkNotNullParameter(topRight, "topRight");
    Intrinsics.checkNotNullParameter(bottomLeft, "bottomLeft");
    Intrinsics.checkNotNullParameter(bottomRight, "bottomRight");
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
  }

  public final Point getTopLeft() {
    return this.topLeft;
  }

  public final Point getTopRight() {
    return this.topRight;
  }

  public final Point getBottomLeft() {
    return this.bottomLeft;
  }

  public final Point getBottomRight() {
    return this.bottomRight;
  }


  public String toString() {
    return "Corners(topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomLeft=" + this.bottomLeft + ", bottomRight=" + this.bottomRight + ")";
  }

  /**
   * Combines the four point hashes with a multiplier of 31, so the result depends on which point
   * is in which corner.
   */
  public int hashCode() {
    Point point = this.topLeft;
    int result = (point != null ? point.hashCode() : 0) * 31;
    point = this.topRight;
    result = (result + (point != null ? point.hashCode() : 0)) * 31;
    point = this.bottomLeft;
    result = (result + (point != null ? point.hashCode() : 0)) * 31;
    point = this.bottomRight;
    return result + (point != null ? point.hashCode() : 0);
  }

  /**
   * True for the same instance, or when every corner equals its counterpart under null-safe
   * equality.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Corners) {
        Corners that = (Corners) other;
        if (Intrinsics.areEqual(this.topLeft, that.topLeft) && Intrinsics.areEqual(this.topRight, that.topRight) && Intrinsics.areEqual(this.bottomLeft, that.bottomLeft) && Intrinsics.areEqual(this.bottomRight, that.bottomRight)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
