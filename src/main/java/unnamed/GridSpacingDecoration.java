/*
 * Sets spacing around items of an BucketsListAdapter shown in a grid. An item whose holder's getItemViewType()
 * returns 1 gets only a bottom gap. An item whose holder's getItemViewType() returns 2 gets a gap based on its
 * column and row, after its position is shifted back by one when the adapter's items include a
 * neural network item. With any other adapter the offsets are left untouched, and a layout manager
 * that is not a GridLayoutManager is treated as one column.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Recomputed on each getItemOffsets call by scanning the whole item list, so it follows the
     * current items.
     */
    private boolean hasHeaderItem;

    private final int offset;

    public GridSpacingDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof BucketsListAdapter)) {
            adapter = null;
        }
        BucketsListAdapter imageListAdapter = (BucketsListAdapter) adapter;
        if (imageListAdapter != null) {
            // A neural network item shifts the grid positions of the following items by one.
            boolean hasNeuralNetworkItem = false;
            for (Object item : (Iterable) imageListAdapter.getItems()) {
                if ((BucketsViewState.ListItem) item instanceof BucketsViewState.ListItem.NeuralNetworkItem) {
                    hasNeuralNetworkItem = true;
                    break;
                }
            }
            this.hasHeaderItem = hasNeuralNetworkItem;
            RecyclerView.ViewHolder first = recyclerView.getChildViewHolder(view);
            if (first != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    layoutManager = null;
                }
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager != null ? gridLayoutManager.getSpanCount() : 1;
                int position = first.getAdapterPosition();
                switch (first.getItemViewType()) {
                    case 1:
                        rect.bottom = this.offset;
                        return;
                    case 2:
                        position -= this.hasHeaderItem ? 1 : 0;
                        // Example with spanCount 3 and a neural network item: position 4 becomes
                        // 3, which is column 0 of the second row, so left is twice the offset, top
                        // is 0 and right is 0.
                        int column = position % spanCount;
                        int spacing;
                        // The outer columns get twice the offset at the screen edge, and
                        // neighbouring items are separated by a single offset. Left and right add
                        // up to the same in every column, so all items get the same width.
                        spacing = this.offset * 2 - column * this.offset * 3 / spanCount;
                        rect.left = spacing;
                        // Only the first row gets a top gap; every row gets a bottom gap, so rows
                        // end up one offset apart.
                        if (position < spanCount) {
                            spacing = this.offset;
                        } else {
                            spacing = 0;
                        }
                        rect.top = spacing;
                        rect.bottom = this.offset;
                        rect.right = (column + 1) * this.offset * 3 / spanCount - this.offset;
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
