/*
 * Maps corner points from a source area into a destination area by one uniform scale plus a
 * centring offset. The scale makes the source fill the destination on both axes. On the axis that
 * overflows, the excess is cut equally from both sides. transformCorners builds a single Transform
 * from the two sizes and applies it to all four points through the shared INSTANCE.
 */
package unnamed;

import android.graphics.Point;

public final class CornerMapper {
  public static final CornerMapper INSTANCE = new CornerMapper();

  private CornerMapper() {
  }

  private final float aspectRatio(Size2 size) {
    return this.ratio(size.getWidth(), size.getHeight());
  }

  /**
   * Half of the part of the scaled image length that doesn't fit into the canvas:
   * (imageLength * scale - canvasLength) / 2
   */
  private final int centerOffset(float scale, int imageLength, int canvasLength) {
    // Example: image width 1000 at scale 1.5 on a 1080-wide canvas gives (1500 - 1080) / 2 = 210.
    return (int) (((float) imageLength * scale - (float) canvasLength) / 2);
  }

  private final Point transformPoint(Point p, Transform transform) {
    // Each coordinate is scaled, truncated toward zero, and then shifted by the offset.
    return new Point((int) ((float) p.x * transform.getScale()) + transform.getOffsetX(),
      (int) ((float) p.y * transform.getScale()) + transform.getOffsetY());
  }

  /**
   * @param fromSize - size of an area
   * @param toSize   - destination size where to translate corners
   */
  public static final Corners transformCorners(Corners corners, Size2 fromSize, Size2 toSize) {
    Preconditions.checkNotNullParameter(corners, "corners");
    Preconditions.checkNotNullParameter(fromSize, "fromSize");
    Preconditions.checkNotNullParameter(toSize, "toSize");
    Transform transform = INSTANCE.computeTransform(fromSize, toSize);
    return new Corners(INSTANCE.transformPoint(corners.getTopLeft(), transform),
      INSTANCE.transformPoint(corners.getTopRight(), transform),
      INSTANCE.transformPoint(corners.getBottomLeft(), transform),
      INSTANCE.transformPoint(corners.getBottomRight(), transform));
  }


  /**
   * Logic is mostly about keeping ratio considering canvas dimensions.
   * It cuts only parts which width/height is bigger than a canvas one.
   */
  private final CornerMapper.Transform computeTransform(Size2 fromSize, Size2 toSize) {
    float scale;
    int offsetX;
    int offsetY;
    float imageAspectRatio = this.aspectRatio(fromSize);
    float canvasAspectRatio = this.aspectRatio(toSize);
    // The destination is relatively narrower, so height decides the scale and the width overflows.
    // Example: 1920x1080 into 1080x1920 gives scale ≈ 1.778, scaled width ≈ 3413 and offsetX =
    // -(3413 - 1080) / 2 ≈ -1166.
    if (canvasAspectRatio < imageAspectRatio) {
      scale = ratio(toSize.getHeight(), fromSize.getHeight());
      offsetX = this.centerOffset(scale, fromSize.getWidth(), toSize.getWidth());
      // Negated so points move left by half the overflow, which centres the cropped source.
      offsetX = -offsetX;
      offsetY = 0;
    } else {
      // Also used when both aspect ratios are equal; in that case the offset comes out as 0.
      scale = ratio(toSize.getWidth(), fromSize.getWidth());
      offsetX = 0;
      offsetY = this.centerOffset(scale, fromSize.getHeight(), toSize.getHeight());
      offsetY = -offsetY;
    }

    return new Transform(scale, offsetX, offsetY);
  }

  private final float ratio(int numerator, int denominator) {
    return (float) numerator / (float) denominator;
  }

  /**
   * Immutable result of computeTransform, used for every point of one mapping.
   */
  static final class Transform {
    private final float scale;
    private final int offsetX;
    private final int offsetY;

    public Transform(float scale, int offsetX, int offsetY) {
      this.scale = scale;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
    }

    public final int getOffsetX() {
      return this.offsetX;
    }

    public final int getOffsetY() {
      return this.offsetY;
    }

    public final float getScale() {
      return this.scale;
    }
  }
}
