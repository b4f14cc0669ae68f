/*
 * Click handler for the plain price row. It calls the stored callback with OptionTypeB.INSTANCE,
 * matching that row's type. If the callback is null the click is ignored.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PriceClickListener implements View.OnClickListener {
    final Function1 onButtonClick;

    PriceClickListener(Function1 onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final void onClick(View it) {
        Function1 callback = this.onButtonClick;
        if (callback != null) {
            Unit result = (Unit)callback.invoke(ActionStoreState.ListItemType.OptionTypeB.INSTANCE);
        }

    }
}
