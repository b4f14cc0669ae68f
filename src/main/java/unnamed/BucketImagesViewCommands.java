/*
 * Moxy view-state proxy for BucketImagesView. Each call is wrapped in a command that is recorded
 * in the command queue and then delivered to every attached view. Failures use a one-execution
 * strategy, and view states use add-to-end-single, so only the latest state is kept for reattached
 * views.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class BucketImagesViewCommands extends MvpViewState<BucketImagesView> implements BucketImagesView {

	@Override
	public void onImageCanNotBeSelected(BucketImage image, Throwable throwable) {
		BucketImagesViewCommands.ImageCanNotBeSelectedCommand command = new BucketImagesViewCommands.ImageCanNotBeSelectedCommand(image, throwable);
		// beforeApply runs before the view check, so the command is recorded even when no view is
		// attached; in that case afterApply is skipped.
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null) {
			return;
		}
		if (this.mViews.isEmpty()) {
			return;
		}
		for (BucketImagesView bucketImagesView : this.mViews) {
			bucketImagesView.onImageCanNotBeSelected(image, throwable);
		}
		this.mViewCommands.afterApply(command);
	}

	public class ImageCanNotBeSelectedCommand extends ViewCommand<BucketImagesView> {
		public final BucketImage bucketImage;
		public final Throwable error;

		ImageCanNotBeSelectedCommand(BucketImage image, Throwable throwable) {
			// One-execution strategy: the failure is delivered once and is not replayed when a
			// view reattaches.
			super("onImageCanNotBeSelected", OneExecutionStateStrategy.class);
			bucketImage = image;
			error = throwable;
		}

		@Override
		public void apply(BucketImagesView view) {
			view.onImageCanNotBeSelected(bucketImage, error);
		}
	}

	@Override
	public void onViewStateChanged(BucketImagesViewState state) {
		BucketImagesViewCommands.ViewStateChangedCommand command = new BucketImagesViewCommands.ViewStateChangedCommand(state);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null) {
			return;
		}
		if (this.mViews.isEmpty()) {
			return;
		}
		for (BucketImagesView bucketImagesView : this.mViews) {
			bucketImagesView.onViewStateChanged(state);
		}
		this.mViewCommands.afterApply(command);
	}

	public class ViewStateChangedCommand extends ViewCommand<BucketImagesView> {
		public final BucketImagesViewState viewState;

		ViewStateChangedCommand(BucketImagesViewState state) {
			// Add-to-end-single: a new state replaces earlier queued states, so a reattached view
			// receives only the latest one.
			super("onViewStateChanged", AddToEndSingleStrategy.class);
			viewState = state;
		}

		@Override
		public void apply(BucketImagesView view) {
			view.onViewStateChanged(viewState);
		}
	}
}
