/*
 * Implements TrialDialogListener as an MvpViewState. showDialog and dismissDialog each wrap their
 * arguments in a command object and forward the call to every attached view, returning early when
 * the view set is empty.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class TrialDialogViewState extends MvpViewState<TrialDialogListener> implements TrialDialogListener {
	@Override
	public void showDialog(int iconRes, String title, String subtitle) {
		ShowDialogCommand command = new ShowDialogCommand(iconRes, title, subtitle);
		mViewCommands.beforeApply(command);
		if (mViews != null) {
			if (mViews.isEmpty()) {
				return;
			}
			for (TrialDialogListener view : mViews) {
				view.showDialog(iconRes, title, subtitle);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void dismissDialog() {
		DismissDialogCommand command = new DismissDialogCommand();
		mViewCommands.beforeApply(command);
		if (mViews != null) {
			if (mViews.isEmpty()) {
				return;
			}
			for (TrialDialogListener view : mViews) {
				view.dismissDialog();
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Carries no data; apply just dismisses the dialog on the given view.
	 */
	public class DismissDialogCommand extends ViewCommand<TrialDialogListener> {
		DismissDialogCommand() {
			super("dismissDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TrialDialogListener viewObject) {
			viewObject.dismissDialog();
		}
	}

	/**
	 * Keeps the icon resource, title and subtitle so that apply can repeat the exact showDialog
	 * call on a view.
	 */
	public class ShowDialogCommand extends ViewCommand<TrialDialogListener> {
		public final int iconRes;
		public final String title;
		public final String subtitle;

		ShowDialogCommand(int iconRes, String title, String subtitle) {
			super("showDialog", OneExecutionStateStrategy.class);
			this.iconRes = iconRes;
			this.title = title;
			this.subtitle = subtitle;
		}

		@Override
		public void apply(TrialDialogListener viewObject) {
			viewObject.showDialog(this.iconRes, this.title, this.subtitle);
		}
	}
}
