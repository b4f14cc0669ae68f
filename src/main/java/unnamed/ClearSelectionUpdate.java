/*
 * Stateless search-state update, shared as INSTANCE, that PageStateUpdates returns from
 * onSearchNewestCompleted.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearSelectionUpdate extends Lambda implements Function1 {
    public static final ClearSelectionUpdate INSTANCE = new ClearSelectionUpdate();

    ClearSelectionUpdate() {
        super(1);
    }

    public final ImageSearch.State clearAll(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // Every value argument is a default; copyWithDefaults, with the constant mask 499, decides
        // which State fields come from previousState.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, null, null, 0L, 0L, 499, null);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything other than an ImageSearch.State.
        return clearAll((ImageSearch.State) obj);
    }
}
