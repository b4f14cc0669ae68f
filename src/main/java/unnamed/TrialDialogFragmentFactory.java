/*
 * Supplies a new TrialDialogFragment view state on every getViewState call.
 */
package unnamed;

public class TrialDialogFragmentFactory extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new TrialDialogFragment();
	}
}
