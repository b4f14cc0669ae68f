/*
 * Stateless update, shared as INSTANCE and returned by onSearchOldestCompleted, that copies the
 * state with default arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetStateUpdate extends Lambda implements Function1 {
    public static final ResetStateUpdate INSTANCE = new ResetStateUpdate();

    ResetStateUpdate() {
        super(1);
    }

    public final ImageSearch.State resetState(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // The arguments match ClearSelectionUpdate, but the mask is 495 instead of 499, so the two
        // can yield different states.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, null, null, 0L, 0L, 495, null);
    }

    @Override
    public Object invoke(Object obj) {
        return resetState((ImageSearch.State) obj);
    }
}
