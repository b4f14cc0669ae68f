/*
 * Maps the tick value from StorePresenter's offline timer to an ErrorState of type NetworkError;
 * the value is only null-checked, so every tick yields the same error.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class TimeoutStateMapper<T, R> implements Function<T, R> {
    public static final TimeoutStateMapper instance = new TimeoutStateMapper();

    @Override
    public Object apply(Object obj) {
        return toTimeoutState((Long) obj);
    }

    public final ActionStoreState.ErrorState toTimeoutState(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new ActionStoreState.ErrorState((ActionStoreState.ErrorType) ActionStoreState.ErrorType.NetworkError.INSTANCE);
    }
}
