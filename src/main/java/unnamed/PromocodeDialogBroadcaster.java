/*
 * Moxy view state for PromocodeDialogView: a presenter calls these methods, and each call is
 * forwarded to every attached view and recorded as a command object. Each method builds its
 * command first and registers it with mViewCommands.beforeApply. Only then does it check for
 * attached views, so a command issued while no view is attached stays queued and is replayed to
 * views that attach later. All six commands use AddToEndStrategy, which appends every call to the
 * queue, so a reattached view replays the full sequence of lock, unlock, toast, error, state and
 * dismiss calls in the order they were made.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class PromocodeDialogBroadcaster extends MvpViewState<PromocodeDialogView> implements PromocodeDialogView {
  @Override
  public void lockControls() {
    // The command is created and passed to beforeApply before the view check; moving the early
    // returns above it would drop calls made while the dialog is detached.
    LockControlsEvent event = new LockControlsEvent();
    mViewCommands.beforeApply(event);
    // Both null and empty view sets end the call here, skipping afterApply; the command stays in
    // the queue for replay.
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.lockControls();
    }
    // afterApply runs only after every attached view has received the call, letting the strategy
    // adjust the queue once delivery is done.
    mViewCommands.afterApply(event);
  }

  @Override
  public void unlockControls() {
    UnlockControlsEvent event = new UnlockControlsEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.unlockControls();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showSuccessToast() {
    ShowSuccessToastEvent event = new ShowSuccessToastEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.showSuccessToast();
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showError(String errorMessage) {
    // The message is stored in the command so that a replay shows the same text, not a later one.
    PromocodeShowErrorEvent event = new PromocodeShowErrorEvent(errorMessage);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.showError(errorMessage);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void showStatePromocode(boolean isActivated) {
    // The flag is captured in the command, so a replay shows the activation state from the time of
    // this call.
    PromocodeStateEvent event = new PromocodeStateEvent(isActivated);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.showStatePromocode(isActivated);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void dismissDialog() {
    DismissDialogEvent event = new DismissDialogEvent();
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (PromocodeDialogView viewCallback : mViews) {
      viewCallback.dismissDialog();
    }
    mViewCommands.afterApply(event);
  }

  /**
   * Replayable form of lockControls; apply casts the generic MvpView to PromocodeDialogView and
   * delegates to applyTo.
   */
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

  /**
   * Holds the error text for replay; its tag is showError, matching the view method it calls.
   */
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

  /**
   * Replays showStatePromocode with the activation flag captured when the command was created.
   */
  public class PromocodeStateEvent extends ViewCommand {
    public final boolean isActivated;

    PromocodeStateEvent(boolean isActivated) {
      super("showStatePromocode", AddToEndStrategy.class);
      this.isActivated = isActivated;
    }

    @Override
    public void apply(MvpView mvpView) {
      applyTo((PromocodeDialogView) mvpView);
    }

    public void applyTo(PromocodeDialogView mvpView) {
      mvpView.showStatePromocode(isActivated);
    }
  }

  /**
   * Replayable form of dismissDialog; under AddToEndStrategy it stays queued after earlier
   * commands, so a replay ends with the dismissal.
   */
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
