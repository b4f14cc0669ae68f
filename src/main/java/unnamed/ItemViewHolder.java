/*
 * Base holder for grouped list rows. Subclasses bind an untyped item together with a click
 * callback and the currently selected language.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    private final View view;

    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }


    public abstract void bind(Object item, ItemCallback callback, Object selectedLang);
}
