/*
 * Delegated property holding the presenter's rendered state: after each assignment stores the
 * value, it passes the old and new state to the presenter's analytics check and then publishes the
 * new state on the presenter's state relay, in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class StateProperty extends ObservableProperty {
    final Object capturedState;
    final GalleryNeuralNetworkPresenter presenter;

    public StateProperty(Object capturedState, Object initialState, GalleryNeuralNetworkPresenter presenter) {
        super(initialState);
        this.capturedState = capturedState;
        this.presenter = presenter;
    }

    /**
     * Observers of the relay therefore see a state only after its analytics events were sent.
     */
    @Override
    protected void afterChange(KProperty property, Object oldState, Object newState) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        ImageSearch.State previousState = (ImageSearch.State) oldState;
        ImageSearch.State currentState = (ImageSearch.State) newState;
        GalleryNeuralNetworkPresenter.trackStateChange(presenter, previousState, currentState);
        GalleryNeuralNetworkPresenter.getStateRelay(presenter).accept(currentState);
    }
}
