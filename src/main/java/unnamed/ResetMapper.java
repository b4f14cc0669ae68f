/*
 * Maps every reset click to the shared reset reducer, ignoring the Unit payload apart from its
 * null check.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ResetMapper<T, R> implements Function<T, R> {
	public static final ResetMapper INSTANCE;

	public final Function1<InfoStoreViewState, InfoStoreViewState> toReducer(Unit it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return InfoStoreReducers.INSTANCE.resetReducer();
	}

	@Override
	public R apply(T value) {
		return (R)this.toReducer((Unit)value);
	}

	static {
		ResetMapper instance = new ResetMapper();
		INSTANCE = instance;
	}
}
