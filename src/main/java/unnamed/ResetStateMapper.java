/*
 * Maps every Unit from the clear-selection (or refresh) relay to the clearSelection reducer and
 * ignores the value itself; a single shared INSTANCE is used with map. The reducer clears the
 * selection of whichever view state it is given: BucketsReducers' for the buckets screen,
 * ViewStateReducers' for the images of one bucket.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ResetStateMapper<T, R> implements Function<T, R> {
    public static final ResetStateMapper INSTANCE = new ResetStateMapper<>();

    public final Function1 apply(Unit it) {
       Intrinsics.checkParameterIsNotNull(it, "it");
       return ViewStateReducers.INSTANCE.clearSelection();
    }

    public final Function1<BucketsViewState, BucketsViewState> resetState(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return BucketsReducers.INSTANCE.clearSelection();
    }

    @Override
    public Object apply(Object value) {
       final Function1 imagesReducer = this.apply((Unit)value);
       final Function1<BucketsViewState, BucketsViewState> bucketsReducer = this.resetState((Unit) value);
       return (Function1<Object, Object>) state -> state instanceof BucketsViewState ? bucketsReducer.invoke((BucketsViewState) state) : imagesReducer.invoke(state);
    }
 }
