package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Settings rows are the same row when their types match, and show the same when their switch is
 * in the same state.
 */
public final class SettingItemDiffCallback extends DiffUtil.Callback {
    private final List<? extends SettingItem> oldItems;
    private final List<? extends SettingItem> newItems;

    public SettingItemDiffCallback(List<? extends SettingItem> oldItems, List<? extends SettingItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getType() == newItems.get(newItemPosition).getType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SettingItemData oldItem = (SettingItemData) oldItems.get(oldItemPosition);
        SettingItemData newItem = (SettingItemData) newItems.get(newItemPosition);
        return oldItem.isChecked() == newItem.isChecked() && oldItem.isEnabled() == newItem.isEnabled();
    }
}
