/*
 * Opens a store page or a web link with an ACTION_VIEW intent. openMarketPage falls back to
 * openInBrowser when no app takes the market link, and openInBrowser logs instead of throwing when
 * no app takes the web link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitavik.mobile.textgrabber.app.App;

public final class ContentUtils {
   // Bits of the mask select the default context and package name
   public static void openMarketPage(Context context, String packageName, int defaultsMask, Object marker) {
      // Bit 1 swaps in the application context and bit 2 the app's own package name, so a mask of
      // 3 opens this app's page from the application context.
      if ((defaultsMask & 1) != 0) {
         context = App.Companion.getAppContext();
      }

      if ((defaultsMask & 2) != 0) {
         packageName = App.Companion.getAppContext().getPackageName();
      }

      openMarketPage(context, packageName);
   }

   public static final void openInBrowser(Context context, Uri uri) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(uri);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Logger.error("BrowseableUtils", "Failed to open web link in browser. No app found to handle intent.", (Throwable)e);
      }

   }

   public static final void openMarketPage(Context context, String packageName) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
         // Uses the same flag value as openInBrowser.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
         openInBrowser(context, uri);
      }

   }
}
