/*
 * Adds extra space below the last row of a list. It reuses the divider decoration with an
 * invisible drawable, so no line is drawn between rows and only the offsets matter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSpacingDecoration extends DividerItemDecoration {
    private final Context context;
    /**
     * Pixel gap placed under the final item; the constructor sets it once.
     */
    private int bottomSpacing;

    public BottomSpacingDecoration(Context context, int orientation, int bottomSpacing) {
        super(context, orientation);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.bottomSpacing = bottomSpacing;
        // The transparent drawable means the divider paints nothing visible.
        setDrawable(this.context.getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Only the last adapter position changes. With 5 items, position 4 gets bottom =
        // bottomSpacing, and its top offset is reset to 0.
        if (itemPosition == state.getItemCount() - 1) {
            outRect.bottom = this.bottomSpacing;
            outRect.top = 0;
        }
    }
}
