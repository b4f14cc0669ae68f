/*
 * Forwards renderActionStore to attached views and keeps the latest state for views that attach
 * later. The call queues a RenderCommand, delivers it to each view in views when any are attached,
 * and then calls afterApply.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ActionStoreView$$State extends MvpViewState<com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView> implements com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView {
  @Override
  public void renderActionStore(ActionStoreState actionStoreState) {
    com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView$$State.RenderCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView$$State.RenderCommand(actionStoreState);
    // Under AddToEndSingleStrategy an earlier RenderCommand is removed from the queue and this one
    // is appended, so a reattached view gets only the most recent state.
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView view : views) {
      view.renderActionStore(actionStoreState);
    }

    viewCommands.afterApply(command);
  }

  public class RenderCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView> {
    /**
     * Kept for replay. This is the same reference the caller passed, so later changes to that
     * object show up in a replay.
     */
    public final ActionStoreState actionStoreState;

    public RenderCommand(ActionStoreState actionStoreState) {
      super("render", AddToEndSingleStrategy.class);
      this.actionStoreState = actionStoreState;
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView mvpView) {
      mvpView.renderActionStore(actionStoreState);
    }
  }
}
