/*
 * Shows a mixed list of language pairs and group headers. Each item's class decides its view type,
 * and the view type decides which holder is created, while binding stays with the callback passed
 * to ItemsAdapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter<T> extends ItemsAdapter {

    public static final LanguageAdapter.Companion Companion = new LanguageAdapter.Companion((DefaultConstructorMarker) null);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // LanguagePair items get type 1 and anything else gets type 2. createItemViewHolder builds
        // a pair holder for 1 and a header holder for every other value, so any new item kind
        // would render as a header.
        return this.getItems().get(position) instanceof LanguageSelection.LanguagePair ? 1 : 2;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return viewType == 1 ? (ItemViewHolder) LanguagePairViewHolder.Companion.create(parent) : (ItemViewHolder) GroupHeaderHolder.Companion.create(parent);
    }

    public LanguageAdapter(Function3 onBindViewHolder) {
        super(onBindViewHolder);
        Intrinsics.checkNotNullParameter(onBindViewHolder, "onBindViewHolder");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
