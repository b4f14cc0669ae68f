/*
 * Implements StoreInfoView as an MvpViewState. Each render call is wrapped in a RenderCommand, and
 * the state is forwarded to every attached view.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class StoreInfoViewState extends MvpViewState<StoreInfoView> implements StoreInfoView {
	@Override
	public void render(StoreInfoState viewState) {
		RenderCommand command = new RenderCommand(viewState);
		mViewCommands.beforeApply(command);
		if (mViews != null) {
			if (mViews.isEmpty()) {
				return;
			}
			for (StoreInfoView view : mViews) {
				view.render(viewState);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Captures one render call so that apply can hand the same state to a view.
	 */
	public class RenderCommand extends ViewCommand<StoreInfoView> {
		public final StoreInfoState state;

		RenderCommand(StoreInfoState state) {
			super("render", AddToEndSingleStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(StoreInfoView viewObject) {
			viewObject.render(this.state);
		}
	}
}
