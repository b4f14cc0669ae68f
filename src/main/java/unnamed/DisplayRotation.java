/*
 * Converts Surface rotation constants into degrees through a lookup table filled once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.Surface;

public final class DisplayRotation {
   public static final DisplayRotation INSTANCE = new DisplayRotation();
   private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();

   public final int toDegrees(int rotation) {
      // SparseIntArray.get returns 0 for a key not in the table.
      return ROTATION_DEGREES.get(rotation);
   }

   private DisplayRotation() {
   }

   static {
      ROTATION_DEGREES.append(Surface.ROTATION_0, 0);
      ROTATION_DEGREES.append(Surface.ROTATION_90, 90);
      ROTATION_DEGREES.append(Surface.ROTATION_180, 180);
      ROTATION_DEGREES.append(Surface.ROTATION_270, 270);
   }
}
