/*
 * Delegate holding ItemListAdapter's items: storing a new list calls notifyDataSetChanged on the
 * adapter so attached views reload their counts and rows. The first constructor argument is
 * ignored, and the third names the adapter to notify.
 */
package unnamed;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsObserver extends ObservableProperty {
    final ItemListAdapter adapter;

    public ItemsObserver(Object init, Object obj, ItemListAdapter itemListAdapter) {
        super(obj);
        this.adapter = itemListAdapter;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        List newItems = (List) newValue;
        List oldItems = (List) currentValue;
        adapter.notifyDataSetChanged();
    }
}
