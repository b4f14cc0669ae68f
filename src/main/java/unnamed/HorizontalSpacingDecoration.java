/*
 * Spaces items along a row. Every item gets offset on the right, the first item gets twice the
 * offset on the left, and the last item gets twice the offset on the right; top and bottom are
 * always 0.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public HorizontalSpacingDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int childPosition = recyclerView.getChildAdapterPosition(view);
        rect.left = childPosition == 0 ? this.offset * 2 : 0;
        rect.top = 0;
        int right = this.offset;
        // Example with offset 8 and five items: childPosition 0 gets left 16 and right 8, and
        // childPosition 4 gets left 0 and right 16.
        if (childPosition == itemCount - 1) {
            right *= 2;
        }
        rect.right = right;
        rect.bottom = 0;
    }
}
