/*
 * Adds spacing around cells of a list backed by BucketImagesAdapter, using one offset value for
 * every gap. On each measurement it rescans the adapter's items for a FooterEntry and stores the
 * answer in hasHeaderItem. It then picks offsets by the value of getItemViewType() on the view's holder: value
 * 1 gets bottom space only, and values 2 and 3 get column-based spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int offset;
    /**
     * Recomputed on every getItemOffsets call; it is true when any item is a FooterEntry, which
     * shifts the computed index down by one.
     */
    private boolean hasHeaderItem;

    public ItemSpacingDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spanCount;
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With any other adapter, or none, outRect is left untouched.
        if (!(adapter instanceof BucketImagesAdapter)) {
            adapter = null;
        }
        BucketImagesAdapter bucketImagesAdapter = (BucketImagesAdapter) adapter;
        if (bucketImagesAdapter != null) {
            Iterable items = bucketImagesAdapter.getItems();
            boolean hasHeaderItem;
            // An empty collection skips the scan and counts as having no FooterEntry.
            if ((items instanceof Collection) && ((Collection) items).isEmpty()) {
                hasHeaderItem = false;
            } else {
                Iterator it = items.iterator();
                hasHeaderItem = false;
                while (it.hasNext()) {
                    if (((BucketImagesViewState.Item) it.next()) instanceof BucketImagesViewState.Item.FooterEntry) {
                        hasHeaderItem = true;
                        break;
                    }
                }
            }
            this.hasHeaderItem = hasHeaderItem;
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    layoutManager = null;
                }
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount();
                } else {
                    // Without a GridLayoutManager, spanCount is 1, so every cell is both the first
                    // and the last column.
                    spanCount = 1;
                }
                int position = viewHolder.getAdapterPosition();
                switch (viewHolder.getItemViewType()) {
                    case 1:
                        // Only the bottom is set; left, right and top are not written.
                        rect.bottom = this.offset;
                        return;
                    case 2:
                    case 3:
                        // The leading entry is not part of the grid; outer columns get double spacing,
                        // and left and right add up to the same in every column, so cells are equally wide
                        int index = position - (this.hasHeaderItem ? 1 : 0);
                        int column = index % spanCount;
                        // Example with offset 8, spanCount 3 and the flag set: position 4 gives
                        // index 3 and column 0, so left 16, top 0, right 0 and bottom 8. Position
                        // 3 gives index 2 and column 2, so left 0, top 8 and right 16. At position
                        // 0 the index is -1, and Java's remainder gives column -1.
                        rect.left = this.offset * 2 - column * this.offset * 3 / spanCount;
                        rect.top = index < spanCount ? this.offset : 0;
                        rect.bottom = this.offset;
                        rect.right = (column + 1) * this.offset * 3 / spanCount - this.offset;
                        return;
                    default:
                        // Any other value from getItemViewType() leaves outRect unchanged.
                        return;
                }
            }
        }
    }
}
