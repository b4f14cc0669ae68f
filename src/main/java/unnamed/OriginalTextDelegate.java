/*
 * Observable holder for the group's original text: after each assignment it pushes the new string
 * to every original observer of its owning group. ObservableProperty calls afterChange on every
 * set, even when the value does not change.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class OriginalTextDelegate extends ObservableProperty<Object> {
    final Object $initialValue;
    final TextObserverGroup owner;

    public OriginalTextDelegate(Object initialValue, Object superValue, TextObserverGroup textObserverGroup) {
        super(superValue);
        this.$initialValue = initialValue;
        this.owner = textObserverGroup;
    }

    @Override
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        String newText = (String) newValue;
        String oldText = (String) oldValue;
        // The list is fetched from the owner on each change, so observers are notified as the list
        // stands at that moment.
        for (OriginalTextObserver observer : (List<OriginalTextObserver>) TextObserverGroup.getOriginalObservers(this.owner)) {
            observer.setOriginalTextValue(newText);
        }
    }
}
