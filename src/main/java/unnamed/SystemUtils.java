/*
 * Collects static device and app queries: API-level checks, first-install detection from package
 * timestamps, status and action bar heights from the theme and resources, and an Observable that delivers
 * matching broadcasts through an EmitterReceiver. getActionBarHeight relies on
 * isAndroidLollipopOrLater, and isFirstInstallApp runs isFirstInstall on the application context.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;

import com.mitavik.mobile.textgrabber.app.App;

public final class SystemUtils {
   public static final boolean isAndroidMarshmallowOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
   }

   public static final boolean isFirstInstallApp() {
      return isFirstInstall(App.Companion.getAppContext());
   }

   /**
    * Returns false whatever the build type.
    */
   public static final boolean isDebugBuild() {
      return false;
   }

   public static final int getStatusBarHeight(Context context) {
      // getIdentifier returns 0 when the platform defines no dimen named status_bar_height, so the
      // fallback then reads an app resource instead.
      int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
   }

   public static final int getActionBarHeight(Context context) {
      TypedValue typedValue = new TypedValue();
      // resolveRefs is true, so a theme reference is followed through to the final dimension; a
      // theme without actionBarSize gets a fixed app dimension instead.
      if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
         if (isAndroidLollipopOrLater()) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
         } else {
            // Below API 21 a further app dimension is added on top of the theme's action bar size.
            int actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            return context.getResources().getDimensionPixelSize(R.dimen.content_inset_material_8) + actionBarSize;
         }
      } else {
         return context.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
      }
   }

   public static final boolean isFirstInstall(Context context) {
      long firstInstallTime;
      long lastUpdateTime;
      try {
         String packageName = context.getPackageName();
         firstInstallTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
         lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
      } catch (PackageManager.NameNotFoundException e) {
         String message = e.getMessage();
         String logMessage = message;
         if (message == null) {
            logMessage = e.toString();
         }

         Logger.debug("isFirstInstall()", logMessage);
         // A package that cannot be found counts as a first install; the log falls back to
         // toString when the exception has no message.
         return true;
      }

      // The two timestamps stay equal only while the installed package has never been updated, so
      // any update makes this false.
      return firstInstallTime == lastUpdateTime;
   }

   public static final Observable<Intent> broadcastReceiver(final Context context, final IntentFilter intentFilter) {
      Observable<Intent> observable = Observable.create((ObservableOnSubscribe<Intent>)(new ObservableOnSubscribe<Intent>() {
         @Override
         public final void subscribe(ObservableEmitter<Intent> emitter) {
            final EmitterReceiver receiver = new EmitterReceiver(emitter);
            // The unregister action is handed to emitter.setDisposable before registerReceiver runs.
            emitter.setDisposable(Disposables.fromAction((Action)(new Action() {
               @Override
               public final void run() {
                  context.unregisterReceiver((BroadcastReceiver)receiver);
               }
            })));
            // A sticky broadcast is returned by the registration itself
            Intent stickyIntent = context.registerReceiver((BroadcastReceiver)receiver, intentFilter);
            // Registration returns null when no sticky broadcast matches; later broadcasts arrive
            // through EmitterReceiver.onReceive.
            if (!emitter.isDisposed() && stickyIntent != null) {
               emitter.onNext(stickyIntent);
            }

         }
      }));
      return observable;
   }

   public static final String getSimpleClassName(Object object) {
      // An anonymous class has an empty simple name, and a null object throws
      // NullPointerException.
      String simpleName = object.getClass().getSimpleName();
      return simpleName;
   }

   public static final boolean isAndroidLollipopOrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
   }
}
