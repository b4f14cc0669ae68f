/*
 * View contract for the info panel: it renders one StoreInfoState at a time.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface StoreInfoView extends MvpView {
	void render(StoreInfoState state);
}
