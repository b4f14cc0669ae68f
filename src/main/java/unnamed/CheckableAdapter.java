/*
 * Shows a language picker in which language entries appear as checkable rows and every other entry
 * appears as a group header. Each item's class picks the row type, and the type picks the holder.
 * The shared bind function fills the holder, and then the checked callback is told about each
 * checkable row so it can set that row's check state. The same callback object is handed to every
 * checkable row holder when it is created.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckableAdapter<T> extends ItemsAdapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives check changes from the row holders and also the per-bind notification sent by this
     * adapter.
     */
    private final CheckedCallback checkedCallback;

    public CheckableAdapter(Function3<? super BaseSettingsHolder, ? super Integer, ? super T, Unit> onBindViewHolder, CheckedCallback checkedCallback) {
        super(onBindViewHolder);
        Preconditions.checkParameterIsNotNull(onBindViewHolder, "onBindViewHolder");
        Preconditions.checkParameterIsNotNull(checkedCallback, "checkedCallback");
        this.checkedCallback = checkedCallback;
    }

    /**
     * Binding runs in two steps: first the inherited bind function, then onItemChecked. The
     * callback therefore sees a holder that already shows its item.
     */
    public void onBindViewHolder(BaseSettingsHolder holder, int position) {
        Preconditions.checkParameterIsNotNull(holder, "viewHolder");
        super.onBindViewHolder((RecyclerView.ViewHolder) holder, position);
        if (holder instanceof CheckableLanguageHolder) {
            this.checkedCallback.onItemChecked((CheckableLanguageHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Framework entry point. Every holder that createHolder returns is a BaseSettingsHolder,
        // so this cast holds.
        onBindViewHolder((BaseSettingsHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a TextGrabberLanguage entry and type 2 marks anything else, such as a group
        // title. createHolder depends on these two values.
        if (getItems().get(position) instanceof TextGrabberLanguage) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(group, viewType);
    }

    public BaseSettingsHolder createHolder(ViewGroup parent, int viewType) {
        Preconditions.checkParameterIsNotNull(parent, "parent");
        // Any viewType other than 1 gets a group header holder.
        if (viewType == 1) {
            return (BaseSettingsHolder) CheckableLanguageHolder.Companion.create(parent, this.checkedCallback);
        }
        return LanguageGroupHolder.Companion.create(parent);
    }

    public final void bindItem(CheckableLanguageHolder holder, List<CheckableItem> list, int position) {
        Preconditions.checkParameterIsNotNull(holder, "viewHolder");
        Preconditions.checkParameterIsNotNull(list, "list");
        // Positions out of range are skipped. With a list of 3, position 3 leaves the holder
        // unbound instead of throwing.
        if (list.size() > position) {
            holder.bind((CheckableItem) list.get(position));
        }
    }

    public interface CheckedCallback {
        void onCheckedChanged(boolean checked, int position);

        void onItemChecked(CheckableLanguageHolder holder, int position);
    }

    public interface ItemFilter {
        boolean accept(boolean isChecked, TextGrabberLanguage item);
    }

    /**
     * Wraps a single checked flag. Two instances are equal when their flags match.
     */
    public static final class CheckableItem {
        private boolean checked;

        public CheckableItem(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if ((other instanceof CheckableItem) && this.checked == ((CheckableItem) other).checked) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            boolean checked = this.checked;
            if (checked) {
                return 1;
            }
            return checked ? 1 : 0;
        }

        @Override
        public String toString() {
            return "InnerData(isChecked=" + this.checked + ")";
        }

        public final boolean isChecked() {
            return this.checked;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
