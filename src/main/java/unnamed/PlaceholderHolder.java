package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceholderHolder extends BaseSimpleHolder {
    public static final Companion factory = new Companion(null);

    public PlaceholderHolder(View v) {
        super(v);
        Preconditions.checkParameterIsNotNull(v, "v");
    }

    @Override
    public void bind(LanguageSelection item) {
        Preconditions.checkParameterIsNotNull(item, "item");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PlaceholderHolder create(ViewGroup parent) {
            Preconditions.checkParameterIsNotNull(parent, "parent");
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_placeholder_item, parent, false);
            Companion companion = PlaceholderHolder.factory;
            Preconditions.checkExpressionValueIsNotNull(inflate, "view");
            return new PlaceholderHolder(inflate);
        }
    }
}
