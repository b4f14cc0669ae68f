/*
 * Immutable wrapper around one StoreInfoState, compared by that state; the reducers build a new
 * one for every transition.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoStoreViewState {
	private final StoreInfoState state;

	public final StoreInfoState getState() {
		return this.state;
	}

	public InfoStoreViewState(StoreInfoState state) {
		// Null is rejected, so every instance holds a real state.
		Intrinsics.checkParameterIsNotNull(state, "state");
		this.state = state;
	}

	@Override
	public String toString() {
		return "InfoStoreViewState(state=" + this.state + ")";
	}

	@Override
	public int hashCode() {
		StoreInfoState state = this.state;
		return state != null ? state.hashCode() : 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof InfoStoreViewState) {
				InfoStoreViewState otherState = (InfoStoreViewState)other;
				if (Intrinsics.areEqual(this.state, otherState.state)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public InfoStoreViewState() {
		this((StoreInfoState)null, 1, (DefaultConstructorMarker)null);
	}

	/**
	 * Bit 0 of mask selects the default: with mask 1 the state argument is ignored and Visible is
	 * used, while with mask 0 the given state is kept.
	 */
	public InfoStoreViewState(StoreInfoState state, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? (StoreInfoState) StoreInfoState.Visible.INSTANCE : state);
	}
}
