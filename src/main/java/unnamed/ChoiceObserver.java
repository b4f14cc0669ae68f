/*
 * Delegate behind NeuralNetworkHolder.setChoice: after each assignment the new selection is handed
 * to the holder's adapter. The initial value given to the constructor is kept without being sent,
 * and the first constructor argument is ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

/** Forwards changes of the choice to the holder's adapter */
public final class ChoiceObserver extends ObservableProperty {
    final NeuralNetworkHolder holder;

    public ChoiceObserver(Object init, Object initialValue, NeuralNetworkHolder holder) {
        super(initialValue);
        this.holder = holder;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        Selection newChoice = (Selection) newValue;
        Selection oldChoice = (Selection) currentValue;
        NeuralNetworkHolder.getAdapter(holder).setChoice(newChoice);
    }
}
