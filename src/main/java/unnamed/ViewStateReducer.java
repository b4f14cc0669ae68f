/*
 * Combines the previous InfoStoreViewState with a reducer by invoking the reducer on it, so each
 * step's result is exactly what that reducer returns.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ViewStateReducer<T1, T2, R> implements BiFunction {
	public static final ViewStateReducer INSTANCE;

	public final InfoStoreViewState reduce(InfoStoreViewState previousViewState, Function1<? super InfoStoreViewState, InfoStoreViewState> partialViewState) {
		Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
		Intrinsics.checkParameterIsNotNull(partialViewState, "partialViewState");
		return partialViewState.invoke(previousViewState);
	}

	@Override
	public Object apply(Object previousViewState, Object partialViewState) {
		// Casts from the untyped BiFunction signature; a second argument that is not a Function1
		// fails with ClassCastException.
		return this.reduce((InfoStoreViewState)previousViewState, (Function1)partialViewState);
	}

	static {
		ViewStateReducer instance = new ViewStateReducer();
		INSTANCE = instance;
	}
}
