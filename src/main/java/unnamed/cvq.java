package unnamed;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick's Factory under the short names that the compiled factories implement: c creates the
 * instance, b picks the target scope, oe and of are the two scope-annotation flags.
 */
public interface cvq<T> extends Factory<T> {

    Object c(cvu scope);

    default cvu b(cvu scope) {
        return scope;
    }

    default boolean oe() {
        return false;
    }

    default boolean of() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    default T createInstance(Scope scope) {
        return (T) c(new cvu(scope));
    }

    @Override
    default Scope getTargetScope(Scope scope) {
        return b(new cvu(scope)).scope;
    }

    @Override
    default boolean hasScopeAnnotation() {
        return oe();
    }

    @Override
    default boolean hasProvidesSingletonInScopeAnnotation() {
        return of();
    }
}
