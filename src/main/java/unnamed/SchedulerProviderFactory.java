/*
 * Builds a new DefaultSchedulerProvider on every c call and ignores the scope. b returns the scope
 * unchanged, and oe and of always report false.
 */
package unnamed;

public final class SchedulerProviderFactory implements cvq {

    public DefaultSchedulerProvider createSchedulerProvider(cvu scope) {
        return new DefaultSchedulerProvider();
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createSchedulerProvider(scope);
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
