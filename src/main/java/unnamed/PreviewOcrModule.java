/*
 * Supplies a new PreviewOcrViewState from rk on every call.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public class PreviewOcrModule extends baq {
	@Override
	public bat<? extends MvpView> rk() {
		return new PreviewOcrViewState();
	}
}
