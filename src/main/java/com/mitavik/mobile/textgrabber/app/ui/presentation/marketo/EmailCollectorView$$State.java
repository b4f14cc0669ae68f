/*
 * Moxy view state standing in for EmailCollectorView. It wraps each call in a command object,
 * records it in viewCommands, forwards it to every attached view, and then hands it back to
 * viewCommands.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.marketo;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailCollectorView$$State extends MvpViewState<EmailCollectorView> implements EmailCollectorView {

	public class ShowViewsCommand extends ViewCommand {

		public final MarketoDataStatus status;

		public ShowViewsCommand(MarketoDataStatus status) {
			// The one-execution strategy drops the command after it has run once, so it is not
			// replayed when a view reattaches.
			super("showViews", OneExecutionStateStrategy.class);
			this.status = status;
		}

		@Override
		public void apply(MvpView view) {
			((EmailCollectorView) view).showViews(status);
		}
	}

	@Override
	public void showViews(MarketoDataStatus marketoDataStatus) {
		ShowViewsCommand showViewsCommand = new ShowViewsCommand(marketoDataStatus);
		// Recorded before the early return, so a call made while no view is attached stays queued
		// and is delivered once a view attaches.
		viewCommands.beforeApply(showViewsCommand);

		if (hasNotView()) return;

		for (EmailCollectorView view : views) {
			view.showViews(marketoDataStatus);
		}

		// Runs only after every view has received the call, which lets the strategy discard the
		// executed command.
		viewCommands.afterApply(showViewsCommand);
	}
	public class FinishActivityCommand extends ViewCommand {

		public FinishActivityCommand() {
			super("finishActivity", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MvpView view) {
			((EmailCollectorView) view).finishActivity();
		}
	}

	@Override
	public void finishActivity() {
		FinishActivityCommand finishActivityCommand = new FinishActivityCommand();
		viewCommands.beforeApply(finishActivityCommand);

		if (hasNotView()) return;

		for (EmailCollectorView view : views) {
			view.finishActivity();
		}

		viewCommands.afterApply(finishActivityCommand);
	}
}
