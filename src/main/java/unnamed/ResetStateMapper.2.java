/*
 * Maps every Unit from the clear-selection relay to the clearSelection reducer of BucketsReducers
 * and ignores the value itself; a single shared INSTANCE is used with map.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ResetStateMapper<T, R> implements Function<T, R> {
    public static final ResetStateMapper INSTANCE = new ResetStateMapper();

    public final Function1<BucketsViewState, BucketsViewState> resetState(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return BucketsReducers.instance.clearSelection();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return resetState((Unit) obj);
    }
}
