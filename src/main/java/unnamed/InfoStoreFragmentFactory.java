/*
 * Supplies a new InfoStoreFragment view state on every getViewState call.
 */
package unnamed;

public class InfoStoreFragmentFactory extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new InfoStoreFragment();
	}
}
