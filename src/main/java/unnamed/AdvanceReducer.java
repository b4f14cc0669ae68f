/*
 * Transition for each auto-swipe tick. It cycles Visible to Hidden, Hidden to Loading and Loading
 * back to Visible, so three ticks return to the starting phase.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdvanceReducer extends Lambda implements Function1 {
	public static final AdvanceReducer INSTANCE;

	public final InfoStoreViewState advance(InfoStoreViewState previousViewState) {
		Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
		InfoStoreViewState result;
		StoreInfoState state;
		if (!((state = previousViewState.getState()) instanceof StoreInfoState.Visible)) {
			if (state instanceof StoreInfoState.Hidden) {
				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Loading.INSTANCE);
			} else {
				// Unknown subtypes throw NoWhenBranchMatchedException instead of being passed
				// through.
				if (!(state instanceof StoreInfoState.Loading)) {
					throw new NoWhenBranchMatchedException();
				}

				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Visible.INSTANCE);
			}
		} else {
			result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Hidden.INSTANCE);
		}

		return result;
	}

	AdvanceReducer() {
		super(1);
	}

	static {
		AdvanceReducer instance = new AdvanceReducer();
		INSTANCE = instance;
	}

	@Override
	public Object invoke(Object previousViewState) {
		return this.advance((InfoStoreViewState)previousViewState);
	}
}
