/*
 * RecyclerView holder for the loading row; it holds no state and binds nothing, and
 * Companion.create inflates list_item_bucket_image_loading into a new holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LoadingViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // Inflated without attaching to the parent, since the RecyclerView attaches item views
            // itself.
            View inflate = layoutInflater.inflate(R.layout.list_item_bucket_image_loading, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            return new LoadingViewHolder(inflate, null);
        }
    }

    private LoadingViewHolder(View view) {
        super(view);
    }

    /**
     * Entry point used by the Companion; the marker argument is ignored and only the view is
     * passed on.
     */
    public LoadingViewHolder(View view, DefaultConstructorMarker marker) {
        this(view);
    }
}
