/*
 * Base holder for setting rows. It checks that the row view is non-null, stores it, and leaves
 * binding a SettingItem to subclasses.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTypedHolder extends RecyclerView.ViewHolder {
    private final View view;

    public BaseTypedHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public abstract void bind(SettingItem item);
}
