/*
 * Shows the regular price option row: a fixed title plus a price formatted from the PriceItem at
 * the adapter's position 2. It follows the same steps as the other price holders. bind installs a
 * click handler that reports OptionTypeC and fills the title and price. It then either hides the
 * price or shows it with the selected flag applied to the container, title and price. Last, it
 * gives the container and title the negated enabled flag.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegularPriceViewHolder extends RecyclerView.ViewHolder {

    public static final RegularPriceViewHolder.Companion Companion = new RegularPriceViewHolder.Companion((DefaultConstructorMarker)null);

    /**
     * price is required to be non-null by the check below; onButtonClick is used only inside the
     * click listener.
     */
    public final void bind(boolean enabled, boolean selected, final Function1<? super ActionStoreState.ListItemType, Unit> onButtonClick, PriceItem price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        View root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        final Context context = root.getContext();
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((ConstraintLayout)root.findViewById(R.id.listItemContainerCL)).setOnClickListener((View.OnClickListener)(new RegularClickListener(onButtonClick)));
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.titleListItemTV)).setText(R.string.lifetime_premium);
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.priceListItemTV)).setText((CharSequence)context.getString(R.string.price, new Object[]{price.getPrice()}));
        View view;
        TextView priceView;
        // When enabled is true the price is hidden and the selection state is not touched; when
        // false the price is shown and selection is applied.
        if(enabled) {
            view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            priceView = (TextView)view.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setVisibility(View.GONE);
        } else {
            view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            priceView = (TextView)view.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setVisibility(View.VISIBLE);
            view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ConstraintLayout selectedContainer = (ConstraintLayout)view.findViewById(R.id.listItemContainerCL);
            Intrinsics.checkExpressionValueIsNotNull(selectedContainer, "itemView.listItemContainerCL");
            // The adapter's selected flag is true only for position selectedIndex, so with the
            // default of 1 this row shows as not selected.
            selectedContainer.setSelected(selected);
            view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            TextView titleView = (TextView)view.findViewById(R.id.titleListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.titleListItemTV");
            titleView.setSelected(selected);
            view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            priceView = (TextView)view.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setSelected(selected);
        }

        view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ConstraintLayout container = (ConstraintLayout)view.findViewById(R.id.listItemContainerCL);
        Intrinsics.checkExpressionValueIsNotNull(container, "itemView.listItemContainerCL");
        // enabled ^ true flips the flag, so the container and title are enabled only when false
        // was passed in.
        container.setEnabled(enabled ^ true);
        view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        TextView titleListItemTV = (TextView)view.findViewById(R.id.titleListItemTV);
        Intrinsics.checkExpressionValueIsNotNull(titleListItemTV, "itemView.titleListItemTV");
        titleListItemTV.setEnabled(enabled ^ true);
    }

    /**
     * Private; Companion.create is the only way to build one.
     */
    private RegularPriceViewHolder(View itemView) {
        super(itemView);
    }

    public RegularPriceViewHolder(View itemView, DefaultConstructorMarker marker) {
        this(itemView);
    }

    public static final class Companion {

        public final RegularPriceViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Shares the layout resource used by PriceViewHolder and DiscountViewHolder, so the
            // ids looked up in bind exist in all three.
            View view = inflater.inflate(R.layout.list_item_button_store_action, parent, false);
            return new RegularPriceViewHolder(view, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
