/*
 * Implements StoreView as an MvpViewState. Each render call is wrapped in a RenderCommand, and the
 * state is forwarded to every attached view.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class StoreViewState extends MvpViewState<StoreView> implements StoreView {
	@Override
	public void render(ActionStoreState viewState) {
		RenderCommand command = new RenderCommand(viewState);
		mViewCommands.beforeApply(command);
		if (mViews != null) {
			if (mViews.isEmpty()) {
				return;
			}
			for (StoreView view : mViews) {
				view.render(viewState);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Records one render call so that apply can pass the same state to a view later.
	 */
	public class RenderCommand extends ViewCommand<StoreView> {
		public final ActionStoreState state;

		RenderCommand(ActionStoreState state) {
			super("render", AddToEndSingleStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(StoreView viewObject) {
			viewObject.render(this.state);
		}
	}
}
