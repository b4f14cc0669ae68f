package unnamed;

import android.util.SparseIntArray;

public final class DisplayRotation {
   public static final DisplayRotation INSTANCE = new DisplayRotation();
   private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();

   public final int toDegrees(int rotation) {
      return ROTATION_DEGREES.get(rotation);
   }

   private DisplayRotation() {
   }

   static {
      ROTATION_DEGREES.append(0, 0);
      ROTATION_DEGREES.append(1, 90);
      ROTATION_DEGREES.append(2, 180);
      ROTATION_DEGREES.append(3, 270);
   }
}
