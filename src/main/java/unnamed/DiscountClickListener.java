/*
 * Click handler for the discount row. It calls the stored callback with OptionTypeA.INSTANCE so
 * the adapter's listener knows which option was tapped. A null callback makes the click do
 * nothing.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DiscountClickListener implements View.OnClickListener {
    final Function1 onButtonClick;

    DiscountClickListener(Function1 onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final void onClick(View it) {
        Function1 callback = this.onButtonClick;
        if (callback != null) {
            Unit result = (Unit)callback.invoke(ActionStoreState.ListItemType.OptionTypeA.INSTANCE);
        }

    }
}
