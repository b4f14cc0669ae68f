/*
 * Shows setting rows and updates them by diffing, so only the rows that changed are redrawn when a
 * new list arrives.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemAdapter extends ItemsAdapter {
    public ListItemAdapter(Function3 onBindViewHolder) {
        super(onBindViewHolder);
        Intrinsics.checkParameterIsNotNull(onBindViewHolder, "onBindViewHolder");
    }

    public final void updateItems(List<? extends SettingItem> newItems) {
        Intrinsics.checkParameterIsNotNull(newItems, "newItems");
        // The diff must be computed before the list is replaced, because it reads the current
        // items. Moves are not detected, so a reordered row appears as a removal plus an
        // insertion.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SettingItemDiffCallback(getItems(), newItems), false);
        getItems().clear();
        getItems().addAll(newItems);
        // Dispatched only after the swap, so the adapter already reports the new size when
        // RecyclerView applies the updates.
        result.dispatchUpdatesTo((RecyclerView.Adapter) this);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each SettingItem, but createHolder ignores it and builds the same
        // holder for every type.
        return ((SettingItem) getItems().get(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(group, viewType);
    }

    public SettingItemHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return SettingItemHolder.Companion.create(parent);
    }
}
