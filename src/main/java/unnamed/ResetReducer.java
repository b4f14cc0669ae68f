/*
 * Transition for a reset click: Visible becomes Hidden, while both Hidden and Loading become
 * Loading, so repeated resets settle on Loading.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetReducer extends Lambda implements Function1 {
	public static final ResetReducer INSTANCE;

	public final InfoStoreViewState reset(InfoStoreViewState previousViewState) {
		Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
		InfoStoreViewState result;
		StoreInfoState state;
		if (!((state = previousViewState.getState()) instanceof StoreInfoState.Visible)) {
			if (state instanceof StoreInfoState.Hidden) {
				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Loading.INSTANCE);
			} else {
				// Any other subtype throws NoWhenBranchMatchedException.
				if (!(state instanceof StoreInfoState.Loading)) {
					throw new NoWhenBranchMatchedException();
				}

				result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Loading.INSTANCE);
			}
		} else {
			result = new InfoStoreViewState((StoreInfoState) StoreInfoState.Hidden.INSTANCE);
		}

		return result;
	}

	ResetReducer() {
		super(1);
	}

	static {
		ResetReducer instance = new ResetReducer();
		INSTANCE = instance;
	}

	@Override
	public Object invoke(Object previousViewState) {
		return this.reset((InfoStoreViewState)previousViewState);
	}
}
