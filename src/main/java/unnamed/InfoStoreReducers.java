/*
 * Single access point for the three transition functions. Each call returns the same shared
 * singleton rather than a new object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class InfoStoreReducers {
	public static final InfoStoreReducers INSTANCE;

	public final Function1<InfoStoreViewState, InfoStoreViewState> advanceReducer() {
		return (Function1)AdvanceReducer.INSTANCE;
	}

	public final Function1<InfoStoreViewState, InfoStoreViewState> toggleReducer() {
		return (Function1)ToggleReducer.INSTANCE;
	}

	public final Function1<InfoStoreViewState, InfoStoreViewState> resetReducer() {
		return (Function1)ResetReducer.INSTANCE;
	}

	private InfoStoreReducers() {
	}

	static {
		InfoStoreReducers instance = new InfoStoreReducers();
		INSTANCE = instance;
	}
}
