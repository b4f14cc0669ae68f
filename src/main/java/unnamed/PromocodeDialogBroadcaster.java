package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class PromocodeDialogBroadcaster extends MvpPresenter<PromocodeDialogView> implements PromocodeDialogView {
  @Override
  public void lockControls() {
    LockControlsEvent event = new LockControlsEvent();
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.lockControls();
    }
    BasePresenter.afterApply(event);
  }

  @Override
  public void unlockControls() {
    UnlockControlsEvent event = new UnlockControlsEvent();
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.unlockControls();
    }
    BasePresenter.afterApply(event);
  }

  @Override
  public void showSuccessToast() {
    ShowSuccessToastEvent event = new ShowSuccessToastEvent();
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.showSuccessToast();
    }
    BasePresenter.afterApply(event);
  }

  @Override
  public void showError(String errorMessage) {
    PromocodeShowErrorEvent event = new PromocodeShowErrorEvent(errorMessage);
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.showError(errorMessage);
    }
    BasePresenter.afterApply(event);
  }

  @Override
  public void showStatePromocode(boolean fScreen) {
    PromocodeStateEvent event = new PromocodeStateEvent(fScreen);
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.showStatePromocode(fScreen);
    }
    BasePresenter.afterApply(event);
  }

  @Override
  public void dismissDialog() {
    DismissDialogEvent event = new DismissDialogEvent();
    BasePresenter.beforeApply(event);
    if (views == null) return;
    if (views.isEmpty()) return;
    for (PromocodeDialogView viewCallback : views) {
      viewCallback.dismissDialog();
    }
    BasePresenter.afterApply(event);
  }

  public class LockControlsEvent extends ViewCommand {
    LockControlsEvent() {
      super("lockControls", AddToEndStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.lockControls();
    }
  }

  public class UnlockControlsEvent extends ViewCommand {
    UnlockControlsEvent() {
      super("unlockControls", AddToEndStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.unlockControls();
    }
  }

  public class ShowSuccessToastEvent extends ViewCommand {
    ShowSuccessToastEvent() {
      super("showSuccessToast", AddToEndStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.showSuccessToast();
    }
  }

  public class PromocodeShowErrorEvent extends ViewCommand {
    public final String errorMessage;

    PromocodeShowErrorEvent(String errorMessage) {
      super("showError", AddToEndStrategy.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.showError(errorMessage);
    }
  }

  public class PromocodeStateEvent extends ViewCommand {
    public final boolean fScreen;

    PromocodeStateEvent(boolean fScreen) {
      super("showStatePromocode", AddToEndStrategy.class);
      this.fScreen = fScreen;
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.showStatePromocode(fScreen);
    }
  }

  public class DismissDialogEvent extends ViewCommand {
    DismissDialogEvent() {
      super("dismissDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.dismissDialog();
    }
  }
}
