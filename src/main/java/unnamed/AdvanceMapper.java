/*
 * Turns each timer tick into the advance reducer. The tick's Long value is ignored apart from its
 * null check.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AdvanceMapper<T, R> implements Function<T, R> {
	public static final AdvanceMapper INSTANCE;

	public final Function1<InfoStoreViewState, InfoStoreViewState> toReducer(Long it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return InfoStoreReducers.INSTANCE.advanceReducer();
	}

	@Override
	public R apply(T value) {
		return (R)this.toReducer((Long)value);
	}

	static {
		AdvanceMapper instance = new AdvanceMapper();
		INSTANCE = instance;
	}
}
