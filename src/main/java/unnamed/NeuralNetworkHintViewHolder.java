/*
 * Wraps the hint row layout in a holder for a RecyclerView list. The companion inflates the layout
 * and builds the holder. The holder binds no data and keeps no state beyond its item view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NeuralNetworkHintViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion(null);

    // The companion's factory as Kotlin callers name it
    public static NeuralNetworkHintViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return Companion.create(inflater, parent);
    }

    public static final class Companion {
        public final NeuralNetworkHintViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Inflated against the parent without attaching, so the adapter or RecyclerView adds
            // it itself.
            View view = inflater.inflate(R.layout.list_item_neural_network_hint, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            return new NeuralNetworkHintViewHolder(view, null);
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Private, so holders are built only through the companion factory; the public constructor
     * taking a marker just forwards here.
     */
    private NeuralNetworkHintViewHolder(View view) {
        super(view);
    }

    public /* synthetic */ NeuralNetworkHintViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(view);
    }
}
