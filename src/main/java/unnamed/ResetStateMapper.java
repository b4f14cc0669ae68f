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

    @Override
    public Object apply(Object value) {
       return this.apply((Unit)value);
    }
 }
