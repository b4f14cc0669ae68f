/*
 * View contract for the store screen: it receives one ActionStoreState per render.
 */
package unnamed;

public interface StoreView extends MvpView {
	void render(ActionStoreState state);
}
