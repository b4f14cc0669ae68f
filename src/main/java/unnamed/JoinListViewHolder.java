/*
 * Holds one row of a join list, maps the RecyclerView view type to a ListItemType, and wires the
 * row's controls. bindItem sets click handlers that pass either the row's type (join button) or
 * the CloseAction type (restore text) to the caller's onItemClick. It also switches the row between a
 * progress state and a normal state. New holders come from the static factory, which inflates a
 * row without attaching it to the parent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActionStoreState.ListItemType;

public final class JoinListViewHolder extends RecyclerView.ViewHolder {
    private JoinListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The marker is unused; it only selects this public constructor, which delegates to the
     * private one.
     */
    public JoinListViewHolder(View itemView, DefaultConstructorMarker marker) {
        this(itemView);
    }

    private final ListItemType getViewType() {
        // Fixed mapping: 0 to OptionTypeB, 1 to OptionTypeA, 2 to OptionTypeC, and 3 to
        // OptionTypeD.PurchaseAction. Any other view type throws IllegalArgumentException when the join
        // button is clicked.
        switch (getItemViewType()) {
            case (0):
                return ListItemType.OptionTypeB.INSTANCE;
            case (1):
                return ListItemType.OptionTypeA.INSTANCE;
            case (2):
                return ListItemType.OptionTypeC.INSTANCE;
            case (3):
                return ListItemType.OptionTypeD.PurchaseAction.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown view type");
        }
    }

    /**
     * Called on every bind. setOnClickListener replaces the earlier listener, so a recycled row
     * reports to the newest callback. A null onItemClick makes both clicks do nothing.
     */
    public final void bindItem(boolean progressVisible, Function1<? super ListItemType, Unit> onItemClick) {
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");

        view.findViewById(R.id.joinListItemBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (onItemClick != null) {
                    // The type is read when the click happens, through viewTypeOf, so it matches
                    // the item the holder shows at that moment.
                    onItemClick.invoke(JoinListViewHolder.viewTypeOf(JoinListViewHolder.this));
                }
            }
        });

        View view2 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");

        view2.findViewById(R.id.restoreListItemTV).setOnClickListener(new RestoreClickListener(onItemClick));

        // Progress state: the progress bar is VISIBLE (0), and the text, button and restore text
        // are INVISIBLE (4), so they keep their layout space. The early return skips the normal
        // state below.
        if (progressVisible) {
            View view3 = itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            ProgressBar progressBar = (ProgressBar) view3.findViewById(R.id.listItemPB);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.listItemPB");
            progressBar.setVisibility(View.VISIBLE);
            View view4 = itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            TextView textView = (TextView) view4.findViewById(R.id.taxesListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.taxesListItemTV");
            textView.setVisibility(View.INVISIBLE);
            View view5 = itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            ButtonWithProgress buttonWithProgress = (ButtonWithProgress) view5.findViewById(R.id.joinListItemBtn);
            Intrinsics.checkExpressionValueIsNotNull(buttonWithProgress, "itemView.joinListItemBtn");
            buttonWithProgress.setVisibility(View.INVISIBLE);
            View view6 = itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            TextView textView2 = (TextView) view6.findViewById(R.id.restoreListItemTV);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.restoreListItemTV");
            textView2.setVisibility(View.INVISIBLE);
            return;
        }
        // The normal state is the exact inverse: the progress bar is hidden and the other three
        // views are shown.
        View view7 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
        ProgressBar progressBar2 = (ProgressBar) view7.findViewById(R.id.listItemPB);
        Intrinsics.checkExpressionValueIsNotNull(progressBar2, "itemView.listItemPB");
        progressBar2.setVisibility(View.INVISIBLE);
        View view8 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
        TextView textView3 = (TextView) view8.findViewById(R.id.taxesListItemTV);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.taxesListItemTV");
        textView3.setVisibility(View.VISIBLE);
        View view9 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
        ButtonWithProgress buttonWithProgress2 = (ButtonWithProgress) view9.findViewById(R.id.joinListItemBtn);
        Intrinsics.checkExpressionValueIsNotNull(buttonWithProgress2, "itemView.joinListItemBtn");
        buttonWithProgress2.setVisibility(View.VISIBLE);
        View view10 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
        TextView textView4 = (TextView) view10.findViewById(R.id.restoreListItemTV);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.restoreListItemTV");
        textView4.setVisibility(View.VISIBLE);
    }

    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }

        public ViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Inflates with attachToRoot false, so the parent supplies layout params while
         * RecyclerView attaches the view itself.
         */
        public final JoinListViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View inflate = inflater.inflate(R.layout.list_item_viewgroup_store_action, parent, false);
            Object obj = JoinListViewHolder.factory;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            return new JoinListViewHolder(inflate, null);
        }
    }

    /**
     * Stateless shared instance on which create is called.
     */
    public static final JoinListViewHolder.ViewHolderFactory factory = new JoinListViewHolder.ViewHolderFactory(null);

    /**
     * Static accessor that lets the anonymous click listener reach the private getViewType.
     */
    public static final /* synthetic */ ListItemType viewTypeOf(JoinListViewHolder $this) {
        return $this.getViewType();
    }
}
