/*
 * Sends each PromocodeView call to every attached view and records it as a command so that a view
 * attaching later can still receive it. Each interface method wraps its arguments in a matching
 * inner command and hands it to viewCommands.beforeApply. When at least one view is attached, it
 * then calls the same method on each view in views and finishes with afterApply. Every command
 * uses OneExecutionStateStrategy: a call made while views are present runs once and leaves the
 * queue, and a call made with no view waits in the queue until a view attaches.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.promocode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PromocodeView$$State extends MvpViewState<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> implements com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView {
  @Override
  public void lockControls() {
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.LockControlsCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.LockControlsCommand();
    // The command is queued before the view check, so even with no view attached the call is kept
    // for replay when one attaches.
    viewCommands.beforeApply(command);

    // With no attached view the method returns before afterApply, which leaves the command pending
    // in the queue.
    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.lockControls();
    }

    // afterApply runs only after every view has handled the call, and under the one-execution
    // strategy it drops the command so a reattached view does not see it again.
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String message) {
    // The message is stored in the command so a view attached later gets the same text, and a null
    // message is passed through unchanged.
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowErrorCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowErrorCommand(message);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showStatePromocode(boolean show) {
    // The command captures show, so a later replay passes the same boolean the caller gave.
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowStatePromocodeCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowStatePromocodeCommand(show);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.showStatePromocode(show);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void dismissDialog() {
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.DismissDialogCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.DismissDialogCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.dismissDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void unlockControls() {
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.UnlockControlsCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.UnlockControlsCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.unlockControls();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSuccessToast() {
    com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowSuccessToastCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView$$State.ShowSuccessToastCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView view : views) {
      view.showSuccessToast();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Replays showSuccessToast on a view that attaches after the call; the tag string and strategy
   * class go to ViewCommand, which uses them to manage the queue.
   */
  public class ShowSuccessToastCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    public ShowSuccessToastCommand() {
      super("showSuccessToast", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.showSuccessToast();
    }
  }

  public class DismissDialogCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    public DismissDialogCommand() {
      super("dismissDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.dismissDialog();
    }
  }

  public class ShowStatePromocodeCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    /**
     * Final, so the replayed value cannot change between queueing and delivery.
     */
    public final boolean show;

    public ShowStatePromocodeCommand(boolean show) {
      super("showStatePromocode", OneExecutionStateStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.showStatePromocode(show);
    }
  }

  public class UnlockControlsCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    public UnlockControlsCommand() {
      super("unlockControls", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.unlockControls();
    }
  }

  public class LockControlsCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    public LockControlsCommand() {
      super("lockControls", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.lockControls();
    }
  }

  public class ShowErrorCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView> {
    /**
     * Text handed to showError when the command is applied to a view.
     */
    public final String message;

    public ShowErrorCommand(String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodeView mvpView) {
      mvpView.showError(message);
    }
  }
}
