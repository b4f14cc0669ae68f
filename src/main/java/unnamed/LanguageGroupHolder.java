/*
 * Header row for the checkable language list. The factory inflates the group layout, and the
 * holder sets its title from a string resource id. It uses the same layout and title view as
 * GroupHeaderHolder, but it fits CheckableAdapter's holder type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LanguageGroupHolder extends BaseSettingsHolder {
    /**
     * Layout used by the factory; the static block sets it once.
     */
    private static final int layoutRes;
    public static final Companion Companion;
    private TextView groupTitle;
    private final View view;

    static {
        layoutRes = R.layout.main_group_item;
        Companion = new Companion(null);
    }

    public LanguageGroupHolder(View v) {
        super(v);
        Preconditions.checkParameterIsNotNull(v, "v");
        this.view = v;
        View findViewById = this.view.findViewById(R.id.groupTV);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.groupTV)");
        this.groupTitle = (TextView) findViewById;
    }

    public static final int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bind(Object item, CheckableAdapter.ItemFilter callback) {
        Preconditions.checkParameterIsNotNull(item, "item");
        Preconditions.checkParameterIsNotNull(callback, "callback");
        // Items that are not Integer resource ids are ignored, so a reused holder keeps its
        // earlier title. The filter callback is not used.
        if (item instanceof Integer) {
            this.groupTitle.setText(this.view.getResources().getString(((Number) item).intValue()));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LanguageGroupHolder create(ViewGroup parent) {
            Preconditions.checkParameterIsNotNull(parent, "parent");
            // Not attached to the parent here; the RecyclerView adds the row during layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(LanguageGroupHolder.getLayoutRes(), parent, false);
            Preconditions.checkExpressionValueIsNotNull(view, "view");
            return new LanguageGroupHolder(view);
        }
    }


}
