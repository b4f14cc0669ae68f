/*
 * Compares an old list and a new list for DiffUtil in one of two modes. When built with an item
 * callback, it passes every identity, content and payload question to that callback. When built
 * from two LanguageSelection lists, it leaves the callback null and compares the items directly.
 * In that mode, a matching id means the same item, and matching text plus equal translations means
 * the content is unchanged.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback<T> extends DiffUtil.Callback {
    private  final List<T> oldItems;
    private  final List<T> newItems;
    /**
     * Null selects the LanguageSelection mode. The two constructors are the only place this choice
     * is made.
     */
    private final DiffUtil.ItemCallback<T> itemCallback;

    
    /**
     * The lists must hold LanguageSelection items, because the fallback methods cast each element
     * to that type.
     */
    public ItemDiffCallback(List<LanguageSelection> oldItems, List<? extends LanguageSelection> list) {
        super();
        Intrinsics.checkParameterIsNotNull(oldItems, "oldList");
        Intrinsics.checkParameterIsNotNull(list, "newList");
        this.oldItems = (List) oldItems;
        this.newItems = (List) list;
        this.itemCallback = null;
    }

    public ItemDiffCallback(List<? extends T> oldItems, List<? extends T> newItems, DiffUtil.ItemCallback<T> itemCallback) {
        super();
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.oldItems = (List) oldItems;
        this.newItems = (List) newItems;
        this.itemCallback = itemCallback;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (itemCallback != null) {
            return this.itemCallback.areItemsTheSame(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        }
        // A matching id marks the same row even if its text changed; areContentsTheSame then
        // decides whether the row is redrawn.
        return ((LanguageSelection) this.oldItems.get(oldItemPosition)).getId() == ((LanguageSelection) this.newItems.get(newItemPosition)).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (itemCallback != null) {
            return this.itemCallback.areContentsTheSame(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        }
        LanguageSelection oldItem = (LanguageSelection) this.oldItems.get(oldItemPosition);
        LanguageSelection newItem = (LanguageSelection) this.newItems.get(newItemPosition);
        // Both text and translations must match. Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual((Object) oldItem.getText(), (Object) newItem.getText()) && Intrinsics.areEqual((Object) oldItem.getTranslations(), (Object) newItem.getTranslations());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (itemCallback == null) {
            // With no callback, the default null payload is returned, so a changed row is rebound
            // in full.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
        return this.itemCallback.getChangePayload(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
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
