package com.mitavik.mobile.textgrabber.app.ui.presentation.store;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards renderInfoStore to attached views and keeps the latest InfoStoreState for views that
 * attach later. The command is queued first, delivered to each view in views when any are
 * attached, and then passed to afterApply.
 */
public class InfoStoreView$$State extends MvpViewState<com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView> implements com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView {
  @Override
  public void renderInfoStore(InfoStoreState infoStoreState) {
    com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView$$State.RenderCommand command = new com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView$$State.RenderCommand(infoStoreState);
    // AddToEndSingleStrategy replaces any queued RenderCommand with this one, so after several
    // calls only the newest InfoStoreState remains for replay.
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for (com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView view : views) {
      view.renderInfoStore(infoStoreState);
    }

    // Under this strategy afterApply leaves the command in the queue, so a view attaching later is
    // rendered with this state.
    viewCommands.afterApply(command);
  }

  public class RenderCommand extends ViewCommand<com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView> {
    public final InfoStoreState infoStoreState;

    public RenderCommand(InfoStoreState infoStoreState) {
      super("render", AddToEndSingleStrategy.class);
      this.infoStoreState = infoStoreState;
    }

    @Override
    public void apply(com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView mvpView) {
      mvpView.renderInfoStore(infoStoreState);
    }
  }
}
