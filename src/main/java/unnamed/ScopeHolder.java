/*
 * Holds the subscription made at startup: initScope reads EmailPreferencesStore and, only when an
 * email is pending and the network is connected, subscribes to MarketoInteractor.registerEmail
 * from ROOT_SCOPE.
 */
package unnamed;

import android.content.Context;

import toothpick.Toothpick;
import io.reactivex.disposables.Disposable;

public class ScopeHolder {

  private static Disposable rootScope;

  public static void initScope(Context context) {
    EmailPreferences emailPreferences = new EmailPreferencesStore(context);
    if (emailPreferences.hasPendingEmail() && NetworkUtils.isNetworkConnected()) {
      rootScope = Toothpick.openScope("ROOT_SCOPE")
          .getInstance(MarketoInteractor.class)
          .registerEmail(emailPreferences.getPendingEmail())
          .subscribe();
    }
  }

  /**
   * rootScope is static, so finalizing any instance disposes the one shared subscription.
   */
  @Override
  protected void finalize() throws Throwable {
    if (rootScope != null && !rootScope.isDisposed()) {
      rootScope.dispose();
    }
    super.finalize();
  }
}
