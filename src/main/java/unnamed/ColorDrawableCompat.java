/*
 * Uses the theme-aware Context and Resources calls on API levels that have them, and the older
 * calls below those levels. Colors switch at API 23 and plain drawables at 21, while vector
 * drawables go through VectorDrawableCompat.create up to and including API 23.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;

public final class ColorDrawableCompat {
   public static final int getColorCompat(Context context, int colorResId) {
      return SystemUtils.isAndroidMarshmallowOrLater() ? context.getColor(colorResId) : context.getResources().getColor(colorResId);
   }

   public static final Drawable getDrawableCompat(Context context, int drawableResId) {
      Drawable drawable;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         drawable = context.getResources().getDrawable(drawableResId, context.getTheme());
      } else {
         drawable = context.getResources().getDrawable(drawableResId);
      }

      return drawable;
   }

   public static final Drawable getVectorDrawableCompat(Context context, int drawableResId) {
      Drawable drawable;
      // The test is strictly above 23, so API 23 itself still goes through VectorDrawableCompat.create.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
         drawable = context.getResources().getDrawable(drawableResId, context.getTheme());
         return drawable;
      } else {
         VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(context.getResources(), drawableResId, context.getTheme());
         // A null from VectorDrawableCompat.create becomes Resources.NotFoundException, so this path gives no null.
         if (vectorDrawable != null) {
            return (Drawable)vectorDrawable;
         } else {
            throw new Resources.NotFoundException();
         }
      }
   }
}
