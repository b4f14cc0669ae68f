/*
 * Shows a section title row in the grouped language list. The factory inflates the group layout,
 * and the holder binds a string resource id into its title view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderHolder extends ItemViewHolder {
    public static final Companion Companion = new Companion(null);
    /**
     * Looked up once in the constructor, which throws if the layout has no groupTV view.
     */
    private TextView groupTitle;
    private final View itemView;

    public GroupHeaderHolder(View v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "v");
        this.itemView = v;
        View findViewById = this.itemView.findViewById(R.id.groupTV);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.groupTV)");
        this.groupTitle = (TextView) findViewById;
    }

    @Override
    public void bind(Object item, ItemCallback callback, Object selectedLang) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(selectedLang, "selectedLang");
        // Only an Integer item is read, as a string resource id. Any other item leaves the title
        // unchanged, so a reused holder keeps the previous header's text. The callback and
        // selected language must be non-null but are not used.
        if (item instanceof Integer) {
            this.groupTitle.setText(this.itemView.getResources().getString(((Number) item).intValue()));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GroupHeaderHolder create(ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // Inflated without attaching to the parent, because the RecyclerView attaches the row
            // itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_group_item, viewGroup, false);
            Companion companion = GroupHeaderHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new GroupHeaderHolder(inflate);
        }
    }
}
