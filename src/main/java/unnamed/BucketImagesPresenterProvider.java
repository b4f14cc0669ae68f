/*
 * Moxy view-state provider that returns a new BucketImagesViewCommands on each getViewState call.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BucketImagesPresenterProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new BucketImagesViewCommands();
	}
}
