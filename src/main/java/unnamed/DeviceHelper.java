/*
 * Reports device and install facts: screen size in pixels, boolean screen-class resources, the
 * app's version name, whether a package is installed, and display strings for the OS release and
 * device name. Lookups that take no Context use the application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.mitavik.mobile.textgrabber.app.App;

import java.util.Arrays;

public final class DeviceHelper {
   public static final String getAndroidVersion() {
      String format = "Android %s";
      Object[] args = new Object[]{Build.VERSION.RELEASE};
      // Produces "Android " followed by Build.VERSION.RELEASE.
      String version = String.format(format, Arrays.copyOf(args, args.length));
      return version;
   }

   public static final boolean isTablet() {
      // Read through the application context, so the value follows that context's resource
      // configuration.
      return App.Companion.getAppContext().getResources().getBoolean(R.bool.is_portrait);
   }

   public static final boolean isSmallScreen() {
      return App.Companion.getAppContext().getResources().getBoolean(R.bool.is_handset);
   }

   // The portrait layout is the default one; the onboarding pages pick their pictures by it.
   public static final boolean isDefaultDevice() {
      return App.Companion.getAppContext().getResources().getBoolean(R.bool.is_portrait);
   }

   public static final int getDeviceHeight(Context context) {
      Resources resources = context.getResources();
      // Raw pixels from the given context's display metrics, with no density conversion.
      return resources.getDisplayMetrics().heightPixels;
   }

   public static final int getDeviceWidth(Context context) {
      Resources resources = context.getResources();
      return resources.getDisplayMetrics().widthPixels;
   }

   public static final String getAppVersionName(Context context) {
      try {
         String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
         return versionName;
      } catch (PackageManager.NameNotFoundException e) {
         Logger.error("DeviceInfo", "Failed to resolve app package information", (Throwable)e);
         // Returns an empty string when the app's own package cannot be resolved.
         return "";
      }
   }

   public static final boolean isPackageInstalled(String packageName) {
      boolean installed;
      try {
         App.Companion.getAppContext().getPackageManager().getApplicationInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         installed = false;
         return installed;
      }

      installed = true;
      return installed;
   }

   public static final String getDeviceName() {
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;
      CharSequence manufacturerText = (CharSequence)manufacturer;
      int prefixLength;
      if (TextViewUtilsKt.isEmpty(manufacturerText)) {
         prefixLength = 0;
      } else {
         prefixLength = manufacturer.length();
      }

      // The manufacturer is left out when the model already starts with it
      CharSequence modelPrefix = (CharSequence)(model.length() > prefixLength ? TextViewUtilsKt.substring(model, 0, prefixLength) : "");
      String deviceName;
      if (TextViewUtilsKt.equals(manufacturerText, modelPrefix)) {
         deviceName = model;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(manufacturer);
         builder.append(" ");
         builder.append(model);
         deviceName = builder.toString();
      }

      return deviceName;
   }
}
