/*
 * Adds a top gap above the first row of a list, sized by the top_horizontal_list_spacing
 * dimension. All other rows keep the default offsets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(rect, view, parent, state);
        // Only adapter position 0 is changed. The gap is read from resources in pixels on every
        // call.
        if (parent.getChildAdapterPosition(view) == 0) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            rect.top = context.getResources().getDimensionPixelSize(R.dimen.top_horizontal_list_spacing);
        }
    }
}
