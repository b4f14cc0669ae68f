/*
 * Delegate behind the holder's bucket click listener: each assignment, including null, is passed
 * straight to the holder's adapter as its bucket image click listener. The initial value is stored
 * without reaching the adapter, and the first constructor argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class BucketClickObserver extends ObservableProperty {
    final NeuralNetworkHolder holder;

    public BucketClickObserver(Object init, Object initialValue, NeuralNetworkHolder holder) {
        super(initialValue);
        this.holder = holder;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        Function1 newAction = (Function1) newValue;
        Function1 oldAction = (Function1) currentValue;
        NeuralNetworkHolder.getAdapter(holder).setOnBucketImageClickListener(newAction);
    }
}
