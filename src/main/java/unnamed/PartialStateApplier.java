/*
 * Serves as the scan accumulator: it applies the reducer f to the current state and returns the
 * result, so state n+1 is f(state n). A null reducer throws before anything is called; the state
 * itself is passed through unchecked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PartialStateApplier extends Lambda implements Function2 {
    public static final PartialStateApplier INSTANCE = new PartialStateApplier();

    public PartialStateApplier() {
        super(2);
    }

    public final Object applyPartial(Object state, Function1 reducer) {
        Intrinsics.checkParameterIsNotNull(reducer, "f");
        return reducer.invoke(state);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object state, Object reducer) {
        return applyPartial(state, (Function1) reducer);
    }
}
