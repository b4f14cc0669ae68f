/*
 * View contract for the store screen: it receives one ActionStoreState per render.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface StoreView extends MvpView {
	void render(ActionStoreState state);
}
