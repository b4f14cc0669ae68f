/*
 * Row holder that only displays a fixed placeholder layout. The factory inflates it, and bind
 * checks that the item is non-null but shows nothing from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderHolder extends BaseSimpleHolder {
    public static final Companion factory = new Companion(null);

    public PlaceholderHolder(View v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "v");
    }

    @Override
    public void bind(LanguageSelection item) {
        // Nothing from the item is displayed, so reusing this holder for another item needs no
        // reset.
        Intrinsics.checkParameterIsNotNull(item, "item");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PlaceholderHolder create(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Inflated unattached; the RecyclerView attaches the row when it lays it out.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_placeholder_item, parent, false);
            Companion companion = PlaceholderHolder.factory;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new PlaceholderHolder(inflate);
        }
    }
}
