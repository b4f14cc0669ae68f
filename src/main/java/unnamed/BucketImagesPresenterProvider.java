package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BucketImagesPresenterProvider extends BaseFragment2 {

	@Override
	public MvpViewState<? extends MvpView> createPresenter() {
		return new BucketImagesViewCommands();
	}
}
