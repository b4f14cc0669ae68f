/*
 * Reads image dimensions through ImageFactory with the application context, and turns an
 * unreadable image into a 0 by 0 size.
 */
package unnamed;

import android.net.Uri;

import com.mitavik.mobile.textgrabber.app.App;

public final class ImageSizeUtils {
   private static final Size EMPTY_SIZE;

   public static final Size getImageSize(Uri imageUri) {
      Size size = ImageFactory.getImageSize(App.Companion.getAppContext(), imageUri);
      if (size != null) {
         return size;
      } else {
         return EMPTY_SIZE;
      }
   }

   public static final kotlin.Pair<Integer, Integer> getImageDimensions(Uri imageUri) {
      Size size = getImageSize(imageUri);
      // Float sizes are cast to int, which truncates: 640.7 becomes 640.
      return new kotlin.Pair<>((int)size.getWidth(), (int)size.getHeight());
   }

   static {
      EMPTY_SIZE = new Size(0.0F, 0.0F);
   }
}
