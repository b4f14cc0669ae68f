/*
 * Turns any Throwable into an ErrorState of type BillingError, ignoring its details;
 * StorePresenter's inventory load uses it in onErrorReturn so failures render as a state.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ErrorStateMapper<T, R> implements Function {
    public static final ErrorStateMapper instance = new ErrorStateMapper();

    @Override
    public Object apply(Object obj) {
        return toErrorState((Throwable) obj);
    }

    public final ActionStoreState.ErrorState toErrorState(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return new ActionStoreState.ErrorState((ActionStoreState.ErrorType) ActionStoreState.ErrorType.BillingError.INSTANCE);
    }
}
