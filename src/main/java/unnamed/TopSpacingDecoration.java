package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Preconditions.checkParameterIsNotNull(rect, "outRect");
        Preconditions.checkParameterIsNotNull(view, "view");
        Preconditions.checkParameterIsNotNull(parent, "parent");
        Preconditions.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(rect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            Context context = view.getContext();
            Preconditions.checkExpressionValueIsNotNull(context, "view.context");
            rect.top = context.getResources().getDimensionPixelSize(R.dimen.top_horizontal_list_spacing);
        }
    }
}
