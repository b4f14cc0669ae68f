/*
 * Shows the discount option row in the price list: a fixed title, a formatted price and a savings
 * label. bind installs a click handler that reports OptionTypeA, then fills the texts from the
 * PriceItem. If enabled is true it hides the price. Otherwise it shows the price, marks the
 * container, title and price as selected or not, and checks the savings range for the label. In
 * both cases it ends by giving the container and title the negated enabled flag. Every view is
 * looked up through itemView on each call.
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

public final class DiscountViewHolder extends RecyclerView.ViewHolder {

    public static final DiscountViewHolder.Companion Companion = new DiscountViewHolder.Companion((DefaultConstructorMarker)null);

    // The discount label is shown only for discounts from 5 to 90.
    private final void updateDiscountVisibility(PriceItem price) {
        byte visibility;
        // Both bounds are inclusive. A saving of 5 or 90 shows the label (0, VISIBLE), and 4 or 91
        // hides it (8, GONE).
        if(price.getSavings() >= 5 && price.getSavings() <= 90) {
            View root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            ((TextView)root.findViewById(R.id.discountListItemTv)).setVisibility(View.VISIBLE);
        } else {
            View root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            visibility = 8;
            ((TextView)root.findViewById(R.id.discountListItemTv)).setVisibility(visibility);
        }

    }

    public final void bind(boolean enabled, boolean selected, final Function1<? super ActionStoreState.ListItemType, Unit> onButtonClick, PriceItem price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        View root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        final Context context = root.getContext();
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((ConstraintLayout)root.findViewById(R.id.listItemContainerCL)).setOnClickListener((View.OnClickListener)(new DiscountClickListener(onButtonClick)));
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.titleListItemTV)).setText(R.string.best_choice);
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.priceListItemTV)).setText((CharSequence)context.getString(R.string.price_year, new Object[]{price.getPrice()}));
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.discountListItemTv)).setText((CharSequence)context.getString(R.string.save, new Object[]{price.getSavings()}));
        // When enabled is true only the price is hidden; the selection state and the discount
        // label keep what they had. When it is false the price is shown, selection is applied to
        // three views and the savings range is checked.
        if(enabled) {
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            TextView priceView = (TextView)root.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setVisibility(View.GONE);
        } else {
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            TextView priceView = (TextView)root.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setVisibility(View.VISIBLE);
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            ConstraintLayout container = (ConstraintLayout)root.findViewById(R.id.listItemContainerCL);
            Intrinsics.checkExpressionValueIsNotNull(container, "itemView.listItemContainerCL");
            // The adapter passes true only for its selectedIndex row, so at most one row in the
            // list looks selected.
            container.setSelected(selected);
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            TextView titleView = (TextView)root.findViewById(R.id.titleListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.titleListItemTV");
            titleView.setSelected(selected);
            root = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
            priceView = (TextView)root.findViewById(R.id.priceListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.priceListItemTV");
            priceView.setSelected(selected);
            // Runs after the savings text is set above, so a label made visible already holds the
            // current value.
            this.updateDiscountVisibility(price);
        }

        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ConstraintLayout container = (ConstraintLayout)root.findViewById(R.id.listItemContainerCL);
        Intrinsics.checkExpressionValueIsNotNull(container, "itemView.listItemContainerCL");
        // enabled ^ true is the same as !enabled. The container and title always get the opposite
        // of the flag passed in, whichever branch ran above.
        container.setEnabled(enabled ^ true);
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        TextView titleListItemTV = (TextView)root.findViewById(R.id.titleListItemTV);
        Intrinsics.checkExpressionValueIsNotNull(titleListItemTV, "itemView.titleListItemTV");
        titleListItemTV.setEnabled(enabled ^ true);
    }

    /**
     * Private, so instances come only from Companion.create.
     */
    private DiscountViewHolder(View itemView) {
        super(itemView);
    }

    public DiscountViewHolder(View itemView, DefaultConstructorMarker marker) {
        this(itemView);
    }

    public static final class Companion {

        public final DiscountViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Uses the same layout resource as PriceViewHolder and RegularPriceViewHolder, so all
            // three rely on the same view ids. The view is inflated unattached, as RecyclerView
            // requires.
            View view = inflater.inflate(R.layout.list_item_button_store_action, parent, false);
            return new DiscountViewHolder(view, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
