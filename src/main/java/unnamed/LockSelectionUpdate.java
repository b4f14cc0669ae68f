/*
 * Search-state update returned by onSearchNewestStarted and built with that call's isRescan flag.
 */
package unnamed;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LockSelectionUpdate extends Lambda implements Function1 {
    /**
     * The isRescan value, passed as the fourth flag argument.
     */
    final boolean $locked;

    LockSelectionUpdate(boolean locked) {
        super(1);
        this.$locked = locked;
    }

    public final ImageSearch.State setSelectionLocked(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // Passes true as the third flag, $locked as the fourth and an empty newest-image set; mask
        // 435 goes with them, and copyWithDefaults decides which of them apply.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, true, this.$locked, false, null, SetsKt.emptySet(), 0L, 0L, 435, null);
    }

    @Override
    public Object invoke(Object state) {
        return setSelectionLocked((ImageSearch.State) state);
    }
}
