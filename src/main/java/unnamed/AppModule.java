/*
 * Binds SchedulerProvider to DefaultSchedulerProvider in its instance initializer when the module
 * is constructed.
 */
package unnamed;

public final class AppModule extends cwa {

    {
        this.ad(SchedulerProvider.class).ac(DefaultSchedulerProvider.class).amw();
    }
}
