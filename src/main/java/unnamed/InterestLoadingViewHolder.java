/*
 * Holder for a loading row, with no state and no bind logic. Companion.create inflates
 * list_item_interest_item_loading and wraps it. The public constructor ignores its marker argument
 * and delegates to the private one, so create is the way to build instances from outside.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InterestLoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Factory Companion = new Factory(null);

    private InterestLoadingViewHolder(View view) {
        super(view);
    }

    public InterestLoadingViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(view);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final InterestLoadingViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // The parent is passed so the layout's root gets matching layout parameters, while
            // attachToRoot false leaves attaching the view to RecyclerView.
            View inflate = layoutInflater.inflate(R.layout.list_item_interest_item_loading, viewGroup, false);
            Object companion = InterestLoadingViewHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            return new InterestLoadingViewHolder(inflate, null);
        }
    }
}
