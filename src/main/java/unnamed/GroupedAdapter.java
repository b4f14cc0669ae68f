/*
 * Feeds a list that mixes language rows and section headers. Each item's class picks the view
 * type, the type picks the holder, and the shared bind function fills it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupedAdapter<T> extends ItemsAdapter {
    public static final Companion Companion = new Companion(null);

    public GroupedAdapter(Function3 onBindViewHolder) {
        super(onBindViewHolder);
        Intrinsics.checkParameterIsNotNull(onBindViewHolder, "onBindViewHolder");
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a LanguageItem row. Type 2 covers everything else, such as the Integer titles
        // that GroupHeaderHolder reads.
        if (getItems().get(position) instanceof LanguageItem) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(group, viewType);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Any type other than 1 becomes a header holder.
        return viewType == 1 ? NoteLanguageHolder.Factory.create(parent) : GroupHeaderHolder.Companion.create(parent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
