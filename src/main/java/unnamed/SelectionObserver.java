/*
 * Delegate behind ActionModeController's selection: after each assignment it calls the
 * controller's updateFromSelection with the new value, which starts, refreshes or ends the action
 * mode. The initial value is stored without triggering that update, and the first constructor
 * argument is ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class SelectionObserver extends ObservableProperty {
    final ActionModeController controller;

    public SelectionObserver(Object init, Object initialValue, ActionModeController controller) {
        super(initialValue);
        this.controller = controller;
    }

    @Override
    protected void afterChange(KProperty property, Object currentValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        Selection newSelection = (Selection) newValue;
        Selection oldSelection = (Selection) currentValue;
        ActionModeController.updateFromSelection(controller, newSelection);
    }
}
