/*
 * Adapter for the list built by AppListUtils. getItemViewType reads the type from each
 * AppListItem, and onCreateViewHolder inflates the header or item layout for that type. Both
 * onBindViewHolder overloads route to bindAppViewHolder, which fills item rows with the app's name
 * and icon and leaves headers as inflated. Only item rows report as enabled.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.R;

public class AppListAdapter extends BaseListAdapter {

    /**
     * These type values must match those in AppListItem; any other type makes creation and binding
     * throw IllegalStateException.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_LAYOUT_HEADER = R.layout.list_item_app_header;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_LAYOUT_ITEM = R.layout.list_item_app;

    public AppListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns false because header rows are disabled; isEnabled decides for each row.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    public AppListAdapter.ViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        final int layoutId;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layoutId = VIEW_LAYOUT_HEADER;
                break;
            case VIEW_TYPE_ITEM:
                layoutId = VIEW_LAYOUT_ITEM;
                break;
            default:
                throw new IllegalStateException("Unsupported view type=" + viewType);
        }
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View view = getLayoutInflater().inflate(layoutId, parent, false);
        return new AppListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes every item is an AppListItem; anything else throws ClassCastException.
        return ((AppListItem) getItem(position)).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) == VIEW_TYPE_ITEM);
    }

    public void bindAppViewHolder(ViewHolder holder, int position) {
        // The base class binding runs first, before the type-specific text and icon are set.
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                AppInfo appInfo = ((AppListItem) getItem(position)).getAppInfo();
                // An item row without app data throws instead of showing an empty row.
                if (appInfo == null) {
                    throw new IllegalArgumentException("Adapter item with view type MitavikAppItem.VIEW_TYPE_ITEM should contain non-null app data.");
                }
                holder.bind(appInfo);
                break;
            case VIEW_TYPE_HEADER:
                break;
            default:
                throw new IllegalStateException("Unsupported view type=" + viewType);
        }
    }

    /**
     * This overload also casts to this adapter's ViewHolder, so every holder must come from
     * createAppViewHolder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindAppViewHolder((ViewHolder) holder, position);
    }

    static class ViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(view) returns, so the text view is looked up once for
         * each holder.
         */
        private final TextView textView = (TextView) findViewById(R.id.text);

        public ViewHolder(View view) {
            super(view);
        }

        public void bind(AppInfo appInfo) {
            textView.setText(appInfo.getName());
            // Puts the icon above the text; the zeros leave the left, right and bottom drawables
            // empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, appInfo.getIcon(), 0, 0);
        }
    }
}
