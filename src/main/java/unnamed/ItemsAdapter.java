/*
 * Base RecyclerView adapter that owns a mutable item list and hands binding to a callback given at
 * construction. The callback receives the holder, the position and the item at that position.
 * Subclasses only create view holders. Adding or clearing items changes the list first, then sends
 * the matching range notification, so only the affected rows update.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items;

    private final Function3<VH, Integer, T, Unit> bindAction;

    public ItemsAdapter(Function3<? super VH, ? super Integer, ? super T, Unit> onBindViewHolder) {
        super();
        Intrinsics.checkNotNullParameter(onBindViewHolder, "onBindViewHolder");
        // Stored through a raw cast so its type parameters fit the field. The constructor has
        // already rejected a null callback.
        this.bindAction = (Function3) onBindViewHolder;
        this.items = (List) (new ArrayList());
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        T item = items.get(position);
        bindAction.invoke(viewHolder, position, item);
    }

    public final void addItems(Collection<? extends T> collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        // position must lie between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException before any notification. For example, inserting x and y at 1
        // into [a, b] gives [a, x, y, b] and notifies the range (1, 2).
        items.addAll(position, collection);
        notifyItemRangeInserted(position, collection.size());
    }

    public final void clear() {
        // The size is read before clearing because the removal notification needs the old count.
        // On an empty list it notifies a range of zero.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, so changing it directly skips the change notifications.
     */
    public final List<T> getItems() {
        return items;
    }

    /**
     * Kotlin default-argument bridge. Bit 2 of mask appends at the end by using the current size
     * as the position.
     */
    public static void addItemsDefault(ItemsAdapter adapter, Collection collection, int position, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addAll");
        } else {
            if ((mask & 2) != 0) {
                position = adapter.items.size();
            }

            adapter.addItems(collection, position);
        }
    }
}
