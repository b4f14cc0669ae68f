/*
 * Base holder that stores its row view for subclasses and throws if built with null. Each subclass
 * must implement binding a LanguageSelection.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSimpleHolder extends RecyclerView.ViewHolder {
    private final View view;

    public BaseSimpleHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public final View getView() {
        return this.view;
    }

    public abstract void bind(LanguageSelection item);
}
