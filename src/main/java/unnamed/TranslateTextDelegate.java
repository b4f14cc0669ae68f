/*
 * Observable holder for the group's translated text: after each assignment it pushes the new
 * string to every translate observer of its owning group. ObservableProperty calls afterChange on
 * every set, even when the text is unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class TranslateTextDelegate extends ObservableProperty<Object> {
    final Object $initialValue;
    final TextObserverGroup owner;

    public TranslateTextDelegate(Object initialValue, Object superValue, TextObserverGroup textObserverGroup) {
        super(superValue);
        this.$initialValue = initialValue;
        this.owner = textObserverGroup;
    }

    @Override
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        String text = (String) newValue;
        String str = (String) oldValue;
        // The list is fetched from the owner on each change, so observers are notified as the list
        // stands at that moment.
        for (TranslateTextObserver observer : (List<TranslateTextObserver>) TextObserverGroup.getTranslateObservers(this.owner)) {
            observer.setTranslateTextValue(text);
        }
    }
}
