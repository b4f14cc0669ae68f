/*
 * RecyclerView adapter over ItemsAdapter that shows two kinds of row. Items that are a
 * TextGrabberLanguage become language rows (view type 1) built by LanguageViewHolder. Any other
 * item becomes a group header (view type 2), which shows an Integer item as a string resource.
 * Binding first runs the base class's bind function, then lets the CheckedCallback set the checked
 * state of each language row. bindViewHolder copies one CheckedItem into a row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The recognition languages list: language rows with a check box, whose checked states the
 * CheckedCallback keeps, under group headers (string resource ids).
 */
public final class ListAdapter<T> extends ItemsAdapter<T, ListAdapter.RowViewHolder> {
    /**
     * Each new language row receives this callback, and it is called again every time a language
     * row binds; the adapter keeps no checked states of its own.
     */
    private final CheckedCallback checkedCallback;

    public ListAdapter(Function3<? super RowViewHolder, ? super Integer, ? super T, kotlin.Unit> onBindViewHolder, CheckedCallback checkedCallback) {
        super(onBindViewHolder);
        this.checkedCallback = checkedCallback;
    }

    @Override
    public void onBindViewHolder(RowViewHolder viewHolder, int position) {
        // The base bind runs first, so whatever the callback sets on a language row is applied
        // last.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof LanguageViewHolder) {
            checkedCallback.onBindViewHolder((LanguageViewHolder) viewHolder, position);
        }
    }

    public final void bindViewHolder(LanguageViewHolder viewHolder, List<CheckedItem> list, int position) {
        // A position past the end of the list is ignored: with 3 states, position 3 leaves the row
        // as it was.
        if (list.size() > position) {
            viewHolder.updateSelection(list.get(position));
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for language items. Every other type, including 2,
        // gets a header inflated from main_group_item.
        if (viewType == 1) {
            return LanguageViewHolder.Companion.create(parent, checkedCallback);
        }
        return new GroupRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_group_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The list holds mixed items: a language gives 1, and anything else, such as a header's
        // string resource id, gives 2.
        return getItems().get(position) instanceof TextGrabberLanguage ? 1 : 2;
    }

    public abstract static class RowViewHolder extends RecyclerView.ViewHolder {
        public RowViewHolder(View view) {
            super(view);
        }

        public abstract void bind(Object item, ItemCheckListener callback);
    }

    static final class GroupRowViewHolder extends RowViewHolder {
        private final TextView groupTitle;

        GroupRowViewHolder(View view) {
            super(view);
            groupTitle = view.findViewById(R.id.groupTV);
        }

        @Override
        public void bind(Object item, ItemCheckListener callback) {
            // Any other item leaves the earlier title in place, and that title stays when the
            // holder is recycled.
            if (item instanceof Integer) {
                groupTitle.setText(itemView.getResources().getString((Integer) item));
            }
        }
    }

    /**
     * A mutable holder for one row's checked state; bindViewHolder picks it from the list by
     * position.
     */
    public static final class CheckedItem {
        private boolean isChecked;

        public CheckedItem(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * Receives check changes by position, and can set each language row's state when it binds.
     */
    public interface CheckedCallback {
        void onCheckedChanged(boolean isChecked, int position);

        void onBindViewHolder(LanguageViewHolder viewHolder, int position);
    }

    public interface ItemCheckListener {
        boolean onLanguageChecked(boolean checked, TextGrabberLanguage language);
    }
}
