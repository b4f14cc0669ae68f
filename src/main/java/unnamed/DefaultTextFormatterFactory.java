/*
 * Toothpick factory that gives out a new DefaultTextFormatter on each request. createInstance goes
 * through createFormatter and reports no scope annotation and no providing-singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultTextFormatterFactory implements Factory<DefaultTextFormatter> {
    /**
     * The scope is not used because the formatter is built with no arguments.
     */
    public DefaultTextFormatter createFormatter(Scope scope) {
        return new DefaultTextFormatter();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public DefaultTextFormatter createInstance(Scope scope) {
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
