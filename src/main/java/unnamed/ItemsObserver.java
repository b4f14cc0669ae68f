package unnamed;

import java.util.List;

public final class ItemsObserver extends ckz {
    final ItemListAdapter adapter;

    public ItemsObserver(Object init, Object obj, ItemListAdapter itemListAdapter) {
        super(obj);
        this.adapter = itemListAdapter;
    }

    @Override
    protected void a(clr property, Object currentValue, Object newValue) {
        ckh.h(property, "property");
        List newItems = (List) newValue;
        List oldItems = (List) currentValue;
        adapter.notifyDataSetChanged();
    }
}
