/*
 * Lists the commands a promocode dialog screen accepts: locking and unlocking controls, success
 * and error feedback, activation state, and closing.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface PromocodeDialogView extends MvpView {
  void lockControls();

  void unlockControls();

  void showSuccessToast();

  void showError(String errorMessage);

  void showStatePromocode(boolean isActivated);

  void dismissDialog();
}
