/*
 * Backs a list-style adapter with RecyclerView view holders. getView and getDropDownView look up
 * the holder previously created for a recycled convertView, create and record one when there is
 * none, bind it to the position and return its itemView. Holders for normal rows and drop-down
 * rows are kept in separate WeakHashMap instances keyed by itemView. The item list lives in an
 * ItemsObserver delegate, and every setItems call notifies the adapter's observers that the data
 * changed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter that exposes itself as a [BaseAdapter] while using [RecyclerView.ViewHolder] underneath
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter {
    /**
     * Property reference passed to the items delegate in getItems and setItems.
     */
    static final KProperty[] properties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemListAdapter.class), "items", "getItems()Ljava/util/List;"))};
    private final ReadWriteProperty itemsDelegate;

    private final Map<View, VH> holderByView;
    private final Map<View, VH> dropDownHolderByView;

    public ItemListAdapter() {
        // Starts with an empty list, because mask bit 1 makes the three-argument constructor
        // ignore its list argument.
        this(null, 1, null);
    }

    public ItemListAdapter(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "initialItems");
        // The initial list is stored without a change notification.
        itemsDelegate = (ReadWriteProperty) new ItemsObserver(list, list, this);
        holderByView = new WeakHashMap();
        dropDownHolderByView = new WeakHashMap();
    }

    public ItemListAdapter(List list, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default empty list. For example, mask 1 with any list gives
        // emptyList(), while mask 0 keeps the list.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    /** Initializes a new view holder */
    public abstract VH createViewHolder(ViewGroup viewGroup, int viewType);

    /** Binds the item at the given position to the view holder */
    public abstract void bindViewHolder(VH vh, int position, int itemViewType);

    /**
     * Hook used by getDropDownView for binding; by default it binds exactly like a normal row.
     */
    public void bindViewHolderAt(VH viewHolder, int index, int itemViewType) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        bindViewHolder(viewHolder, index, itemViewType);
    }

    /**
     * Hook used by getDropDownView to create holders; by default it calls createViewHolder.
     */
    public VH obtainViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return createViewHolder(viewGroup, viewType);
    }

    @Override
    public int getCount() {
        // The count follows the current list, so it changes only through setItems.
        return getItems().size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        int itemViewType = getItemViewType(position);
        // Only a convertView that this adapter created for drop-downs maps to a holder; any other
        // view gives null, and a fresh holder is made.
        RecyclerView.ViewHolder viewHolder = convertView != null ? (RecyclerView.ViewHolder) dropDownHolderByView.get(convertView) : null;
        if (viewHolder == null) {
            viewHolder = obtainViewHolder(viewGroup, itemViewType);
            Map<View, VH> map = dropDownHolderByView;
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            ((Map) map).put(view, viewHolder);
        }
        // A reused holder is rebound on every call, so binding must reset all of the row's state.
        bindViewHolderAt((VH) viewHolder, position, itemViewType);
        View view2 = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "viewHolder.itemView");
        return view2;
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id -1, so ids cannot tell rows apart.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter reports a single type, 0; a subclass that overrides this must also raise
        // getViewTypeCount so convertViews of different types are not mixed.
        return super.getItemViewType(position);
    }

    /** Returns current [items] list */
    public final List<T> getItems() {
        return (List) itemsDelegate.getValue(this, properties[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        int itemViewType = getItemViewType(position);
        // This map is separate from the drop-down map, so a view made on one path is never rebound
        // on the other.
        RecyclerView.ViewHolder holder = convertView != null ? (RecyclerView.ViewHolder) holderByView.get(convertView) : null;
        if (holder == null) {
            holder = createViewHolder(viewGroup, itemViewType);
            Map<View, VH> map = holderByView;
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            ((Map) map).put(view, holder);
        }
        bindViewHolder((VH) holder, position, itemViewType);
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "viewHolder.itemView");
        return view2;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    /** Updates the [items] list and updates the list view */
    public final void setItems(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        // The delegate's afterChange calls notifyDataSetChanged after storing the list, even when
        // the same list is set again.
        itemsDelegate.setValue(this, properties[0], list);
    }
}
