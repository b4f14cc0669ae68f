/*
 * Maps every toggle click to the shared toggle reducer. The Unit payload carries nothing beyond
 * its null check.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ToggleMapper<T, R> implements Function<T, R> {
	public static final ToggleMapper INSTANCE;

	public final Function1<InfoStoreViewState, InfoStoreViewState> toReducer(Unit it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return InfoStoreReducers.INSTANCE.toggleReducer();
	}

	@Override
	public R apply(T value) {
		return (R)this.toReducer((Unit)value);
	}

	static {
		ToggleMapper instance = new ToggleMapper();
		INSTANCE = instance;
	}
}
