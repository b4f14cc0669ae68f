/*
 * Lets cleanup code close a Cursor without checking it for null first.
 */
package unnamed;

import android.database.Cursor;

public class CursorUtils {
   /**
    * Closes the cursor if it is not null.
    */
   public static void closeQuietly(Cursor cursor) {
      if (cursor != null) {
         cursor.close();
      }
   }
}
