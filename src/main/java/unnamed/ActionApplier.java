/*
 * Applies a state-update function to a state, so the presenter's scan step can fold each emitted
 * update function into the running state; the one shared instance keeps no state of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionApplier extends Lambda implements Function2 {
    public static final ActionApplier applier = new ActionApplier();

    public ActionApplier() {
        super(2);
    }

    public final Object applyTo(Object state, Function1 f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        return f.invoke(state);
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        return applyTo(o1, (Function1) o2);
    }
}
