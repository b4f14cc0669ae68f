/*
 * Supplies a fresh StoreFragment view state on every getViewState call.
 */
package unnamed;

public class StoreFragmentFactory extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new StoreFragment();
	}
}
