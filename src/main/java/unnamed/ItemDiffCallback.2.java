package unnamed;

import android.support.v7.util.DiffUtil;
import java.util.List;

public final class ItemDiffCallback<T> extends DiffUtil.Callback {
  private final List<T> oldItems;
  private final List<T> newItems;
  private final DiffUtil.ItemCallback<T> itemCallback;

  public ItemDiffCallback(List<? extends T> oldItems, List<? extends T> newItems, DiffUtil.ItemCallback<T> itemCallback) {
    super();
    Preconditions.checkNotNullParameter(oldItems, "oldItems");
    Preconditions.checkNotNullParameter(newItems, "newItems");
    Preconditions.checkNotNullParameter(itemCallback, "itemCallback");
    this.oldItems = (List) oldItems;
    this.newItems = (List) newItems;
    this.itemCallback = itemCallback;
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = this.oldItems.get(oldItemPosition);
    T newItem = this.newItems.get(newItemPosition);
    return this.itemCallback.areItemsTheSame(oldItem, newItem);
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    T oldItem = this.oldItems.get(oldItemPosition);
    T newItem = this.newItems.get(newItemPosition);
    return this.itemCallback.areContentsTheSame(oldItem, newItem);
  }

  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    T oldItem = this.oldItems.get(oldItemPosition);
    T newItem = this.newItems.get(newItemPosition);
    return this.itemCallback.getChangePayload(oldItem, newItem);
  }

  @Override
  public int getOldListSize() {
    return this.oldItems.size();
  }

  @Override
  public int getNewListSize() {
    return this.newItems.size();
  }
}
