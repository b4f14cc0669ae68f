/*
 * Answers whether the application context's ConnectivityManager has an active network that reports
 * itself connected; no active network gives false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mitavik.mobile.textgrabber.app.App;

public class NetworkUtils {
   public static boolean isNetworkConnected() {
      ConnectivityManager connectivityManager = (ConnectivityManager)App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
   }
}
