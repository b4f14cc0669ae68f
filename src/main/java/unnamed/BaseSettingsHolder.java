/*
 * Base holder for rows of the checkable language list. Subclasses bind an untyped item and also
 * receive the adapter's filter callback.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseSettingsHolder extends RecyclerView.ViewHolder {
    private final View view;

    public BaseSettingsHolder(View view) {
        super(view);
        Preconditions.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public abstract void bind(Object item, CheckableAdapter.ItemFilter callback);
}
