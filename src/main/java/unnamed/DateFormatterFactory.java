/*
 * Toothpick factory building a new DateFormatter on each createInstance call. Both annotation
 * checks return false, so Toothpick treats it as unscoped and not a singleton.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class DateFormatterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public DateFormatter createFormatter(Scope scope) {
        return new DateFormatter();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createFormatter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
