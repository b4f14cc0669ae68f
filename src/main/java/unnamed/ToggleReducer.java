/*
 * Transition for a toggle click: Hidden becomes Visible and Loading becomes Hidden, each wrapped
 * in a new InfoStoreViewState.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToggleReducer extends Lambda implements Function1 {
	public static final ToggleReducer INSTANCE;

	public final InfoStoreViewState toggle(InfoStoreViewState previousViewState) {
		Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
		InfoStoreViewState result;
		StoreInfoState state;
		if (!((state = previousViewState.getState()) instanceof StoreInfoState.Visible)) {
			if (state instanceof StoreInfoState.Hidden) {
				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Visible.INSTANCE);
			} else {
				// Any StoreInfoState subtype beyond the three known ones ends here and throws
				// NoWhenBranchMatchedException.
				if (!(state instanceof StoreInfoState.Loading)) {
					throw new NoWhenBranchMatchedException();
				}

				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Hidden.INSTANCE);
			}
		} else {
			result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Visible.INSTANCE);
		}

		return result;
	}

	ToggleReducer() {
		super(1);
	}

	static {
		ToggleReducer instance = new ToggleReducer();
		INSTANCE = instance;
	}

	@Override
	public Object invoke(Object previousViewState) {
		return this.toggle((InfoStoreViewState)previousViewState);
	}
}
