package unnamed;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick's Factory as the app's factories were written against it. Each factory names
 * Toothpick's three jobs in its own words and overrides one name of each group below; the
 * others hand on along the group until they reach it. All of the app's factories are
 * unscoped, so every flag answers false.
 */
public interface ComponentFactory<T> extends Factory<T> {

    @Override
    @SuppressWarnings("unchecked")
    default T createInstance(Scope scope) {
        return (T) create(scope);
    }

    default Object create(Scope scope) {
        return provide(scope);
    }

    default Object provide(Scope scope) {
        return createComponent(scope);
    }

    default Object createComponent(Scope scope) {
        return createPresenter(scope);
    }

    default Object createPresenter(Scope scope) {
        return c(scope);
    }

    default Object c(Scope scope) {
        throw new UnsupportedOperationException(getClass().getName() + " creates nothing");
    }

    @Override
    default Scope getTargetScope(Scope scope) {
        return resolveScope(scope);
    }

    default Scope resolveScope(Scope scope) {
        return getScope(scope);
    }

    default Scope getScope(Scope scope) {
        return provideScope(scope);
    }

    default Scope provideScope(Scope scope) {
        return prepareScope(scope);
    }

    default Scope prepareScope(Scope scope) {
        return resolveParent(scope);
    }

    default Scope resolveParent(Scope scope) {
        return initScope(scope);
    }

    default Scope initScope(Scope scope) {
        return processScope(scope);
    }

    default Scope processScope(Scope scope) {
        return bindScope(scope);
    }

    default Scope bindScope(Scope scope) {
        return b(scope);
    }

    default Scope b(Scope scope) {
        return scope;
    }

    @Override
    default boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    default boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    default boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    default boolean isSingleton() {
        return false;
    }

    default boolean isLazy() {
        return false;
    }

    default boolean isRetained() {
        return false;
    }

    default boolean isScoped() {
        return false;
    }

    default boolean isEager() {
        return false;
    }

    default boolean isEagerCreation() {
        return false;
    }

    default boolean isOverridable() {
        return false;
    }

    default boolean isProxy() {
        return false;
    }
}
