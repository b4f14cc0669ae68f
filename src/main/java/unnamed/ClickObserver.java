/*
 * Delegate behind the see-all click action: each new action is wrapped in a ClickRelay and set on
 * the seeAllButton view found through the holder's view cache. The button is made clickable only
 * while the action is non-null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class ClickObserver extends ObservableProperty {
    final NeuralNetworkHolder holder;

    public ClickObserver(Object init, Object initialValue, NeuralNetworkHolder holder) {
        super(initialValue);
        this.holder = holder;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        Function0 newAction = (Function0) newValue;
        Function0 oldAction = (Function0) currentValue;
        TextView seeAllButton = (TextView) holder.findCachedView(R.id.seeAllButton);
        seeAllButton.setOnClickListener(new ClickRelay(newAction));
        TextView seeAllButton2 = (TextView) holder.findCachedView(R.id.seeAllButton);
        Intrinsics.checkExpressionValueIsNotNull(seeAllButton2, "seeAllButton");
        // setOnClickListener makes a view clickable, so clickability is set again afterwards to
        // turn it off when the action is null.
        seeAllButton2.setClickable(newAction != null);
    }
}
