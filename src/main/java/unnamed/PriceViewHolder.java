/*
 * Shows the plain price option row: a fixed title and a price formatted from a PriceItem. bind
 * installs a click handler that reports OptionTypeB. If enabled is true it hides the price.
 * Otherwise it shows the price and applies the adapter's selected flag to the container, title and
 * price. Finally the container and title get the negated enabled flag. Unlike the discount row,
 * there is no savings label logic here.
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

public final class PriceViewHolder extends RecyclerView.ViewHolder {

    public static final PriceViewHolder.Companion Companion = new PriceViewHolder.Companion((DefaultConstructorMarker)null);

    /**
     * The adapter supplies the shared enabled flag, selected as position == selectedIndex, its
     * callback and prices[0] by default order.
     */
    public final void bind(boolean enabled, boolean selected, final Function1<? super ActionStoreState.ListItemType, Unit> onButtonClick, PriceItem price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        View root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        final Context context = root.getContext();
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((ConstraintLayout)root.findViewById(R.id.listItemContainerCL)).setOnClickListener((View.OnClickListener)(new PriceClickListener(onButtonClick)));
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.priceListItemTV)).setText((CharSequence)context.getString(R.string.price_month, new Object[]{price.getPrice()}));
        root = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(root, "itemView");
        ((TextView)root.findViewById(R.id.titleListItemTV)).setText(R.string.easy_start);
        View view;
        TextView priceView;
        // Both branches set the price visibility, so a recycled holder never keeps a stale value
        // for it.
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
            // Selection is applied only when enabled is false; otherwise these views keep their
            // earlier selected state.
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
        // Negated flag: passing enabled true turns the container and title off.
        container.setEnabled(enabled ^ true);
        view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        TextView titleListItemTV = (TextView)view.findViewById(R.id.titleListItemTV);
        Intrinsics.checkExpressionValueIsNotNull(titleListItemTV, "itemView.titleListItemTV");
        titleListItemTV.setEnabled(enabled ^ true);
    }

    /**
     * Private; instances are built only through Companion.create.
     */
    private PriceViewHolder(View itemView) {
        super(itemView);
    }

    public PriceViewHolder(View itemView, DefaultConstructorMarker marker) {
        this(itemView);
    }

    public static final class Companion {

        public final PriceViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Same layout resource as the other two price holders, inflated without attaching to
            // parent.
            View view = inflater.inflate(R.layout.list_item_button_store_action, parent, false);
            return new PriceViewHolder(view, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
