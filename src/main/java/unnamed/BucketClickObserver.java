package unnamed;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class BucketClickObserver extends ObservableProperty {
    final NeuralNetworkHolder holder;

    public BucketClickObserver(Object init, Object obj, NeuralNetworkHolder holder) {
        super(obj);
        this.holder = holder;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        ckh.h(property, "property");
        cjv newAction = (cjv) newValue;
        cjv oldAction = (cjv) currentValue;
        NeuralNetworkHolder.getAdapter(holder).setOnBucketClickListener(newAction);
    }
}
