/*
 * Click handler for the regular price row. It calls the stored callback with OptionTypeC.INSTANCE
 * so the listener can tell this row apart. A null callback means nothing happens on click.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegularClickListener implements View.OnClickListener {
    final Function1 onButtonClick;

    RegularClickListener(Function1 onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final void onClick(View it) {
        Function1 callback = this.onButtonClick;
        if (callback != null) {
            Unit result = (Unit)callback.invoke(ActionStoreState.ListItemType.OptionTypeC.INSTANCE);
        }

    }
}
