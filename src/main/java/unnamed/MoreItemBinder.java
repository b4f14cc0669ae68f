/*
 * Row-binding callback shared by every MoreFragment adapter: given a view holder, a position and a
 * MenuItem, it calls bind(item) on the holder and ignores the position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MoreItemBinder extends Lambda implements Function3 {
    public static final MoreItemBinder INSTANCE = new MoreItemBinder();

    @Override
    public Object invoke(Object viewHolder, Object position, Object item) {
        // The untyped entry point casts each argument, so wrong types throw ClassCastException,
        // and returns Unit because the callback yields nothing.
        invoke((BaseMenuHolder)viewHolder, ((Number)position).intValue(), (MenuItem)item);
        return Unit.INSTANCE;
    }

    public final void invoke(BaseMenuHolder viewHolder, int position, MenuItem item) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        viewHolder.bind(item);
    }

    MoreItemBinder() {
        // The arity of 3 matches the holder, position and item arguments.
        super(3);
    }
}
