/*
 * Feeds a four-row price list in a fixed order: price, discount, regular price and join rows. Each
 * row gets its own holder type. getItemViewType maps each ListItemType in optionTypes to a view
 * type number. onCreateViewHolder turns that number into a holder through the holder's companion.
 * onBindViewHolder hands every holder the shared enabled flag, a selected flag and the click
 * callback. The first three holders also get the PriceItem at the same position. The callback must
 * be set before the first bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to every holder. Each holder calls it with its own row's ListItemType.
     * Every bind branch throws UninitializedPropertyAccessException while it is still null.
     */
    public Function1<? super ActionStoreState.ListItemType, Unit> onButtonClickListener;
    /**
     * Read on every bind. The setter does not notify, so rows already on screen keep the old value
     * until they are rebound.
     */
    private boolean enabled = true;
    /**
     * Position of the selected row. The default of 1 picks the discount row in the fixed order set
     * by the constructor. Like enabled, changing it does not trigger a rebind.
     */
    private int selectedIndex = 1;
    /**
     * Fixed at four entries by the constructor. Its order drives both the item count and each
     * row's view type.
     */
    private List<? extends ActionStoreState.ListItemType> optionTypes;
    /**
     * Indexed by adapter position, so entry i feeds row i. The join row at position 3 never reads
     * it, so three entries are enough. Fewer than three throws IndexOutOfBoundsException when a
     * price row binds.
     */
    private List<PriceItem> prices;
    public static final PriceAdapter.Companion Companion = new PriceAdapter.Companion((DefaultConstructorMarker)null);

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setPrices(List<PriceItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.prices = list;
        // The whole list is replaced, so every visible row rebinds with the new prices and the
        // current enabled and selected values.
        this.notifyDataSetChanged();
    }

    public final void setOnButtonClickListener(Function1<? super ActionStoreState.ListItemType, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.onButtonClickListener = listener;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The three price-style holders take identical arguments. Only the join row ignores
        // selection and price.
        if(viewHolder instanceof PriceViewHolder) {
            PriceViewHolder priceHolder = (PriceViewHolder)viewHolder;
            boolean isEnabled = this.enabled;
            boolean selected = this.selectedIndex == position;
            Function1<? super ActionStoreState.ListItemType, Unit> listener = this.onButtonClickListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onButtonClickListener");
            }

            priceHolder.bind(isEnabled, selected, listener, this.prices.get(position));
        } else if(viewHolder instanceof DiscountViewHolder) {
            DiscountViewHolder discountHolder = (DiscountViewHolder)viewHolder;
            boolean isEnabled = this.enabled;
            boolean selected = this.selectedIndex == position;
            Function1<? super ActionStoreState.ListItemType, Unit> listener = this.onButtonClickListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onButtonClickListener");
            }

            discountHolder.bind(isEnabled, selected, listener, this.prices.get(position));
        } else if(viewHolder instanceof RegularPriceViewHolder) {
            RegularPriceViewHolder regularHolder = (RegularPriceViewHolder)viewHolder;
            boolean isEnabled = this.enabled;
            boolean selected = this.selectedIndex == position;
            Function1<? super ActionStoreState.ListItemType, Unit> listener = this.onButtonClickListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onButtonClickListener");
            }

            regularHolder.bind(isEnabled, selected, listener, this.prices.get(position));
        } else if(viewHolder instanceof JoinListViewHolder) {
            JoinListViewHolder joinHolder = (JoinListViewHolder)viewHolder;
            boolean isEnabled = this.enabled;
            Function1<? super ActionStoreState.ListItemType, Unit> listener = this.onButtonClickListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onButtonClickListener");
            }

            joinHolder.bindItem(isEnabled, listener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // These numbers must match getItemViewType: 0 price, 1 discount, 2 regular, 3 join.
        // Changing one switch without the other creates the wrong holder or throws in the default
        // case.
        switch(viewType) {
            case 0:
                PriceViewHolder.Companion priceFactory = PriceViewHolder.Companion;
                Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                holder = (RecyclerView.ViewHolder)priceFactory.create(layoutInflater, parent);
                break;
            case 1:
                DiscountViewHolder.Companion discountFactory = DiscountViewHolder.Companion;
                Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                holder = (RecyclerView.ViewHolder)discountFactory.create(layoutInflater, parent);
                break;
            case 2:
                RegularPriceViewHolder.Companion regularFactory = RegularPriceViewHolder.Companion;
                Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                holder = (RecyclerView.ViewHolder)regularFactory.create(layoutInflater, parent);
                break;
            case 3:
                JoinListViewHolder.ViewHolderFactory joinFactory = JoinListViewHolder.factory;
                Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
                holder = (RecyclerView.ViewHolder)joinFactory.create(layoutInflater, parent);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type=" + viewType);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        ActionStoreState.ListItemType type = this.optionTypes.get(position);
        // With the default list, positions 0, 1, 2 and 3 get view types 0, 1, 2 and 3.
        if(type instanceof ActionStoreState.ListItemType.OptionTypeB) {
            viewType = 0;
        } else if(type instanceof ActionStoreState.ListItemType.OptionTypeA) {
            viewType = 1;
        } else if(type instanceof ActionStoreState.ListItemType.OptionTypeC) {
            viewType = 2;
        } else {
            if(!(type instanceof ActionStoreState.ListItemType.OptionTypeD)) {
                // A ListItemType subtype outside these four fails here instead of falling back to
                // some type.
                throw new NoWhenBranchMatchedException();
            }

            viewType = 3;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Always 4 with the list set in the constructor. The size of prices plays no part.
        return this.optionTypes.size();
    }

    public PriceAdapter() {
        // The first three entries are shared singleton instances; OptionTypeD is created as a new
        // object.
        this.optionTypes = CollectionsKt.listOf(new ActionStoreState.ListItemType[]{ActionStoreState.ListItemType.OptionTypeB.INSTANCE, ActionStoreState.ListItemType.OptionTypeA.INSTANCE, ActionStoreState.ListItemType.OptionTypeC.INSTANCE, (ActionStoreState.ListItemType)(new ActionStoreState.ListItemType.OptionTypeD())});
        // Placeholder entries so positions 0 to 2 can bind before setPrices is called.
        this.prices = CollectionsKt.listOf(new PriceItem[]{new PriceItem("", 0), new PriceItem("", 0), new PriceItem("", 0)});
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
