/*
 * Binds SchedulerProvider to DefaultSchedulerProvider in its instance initializer when the module
 * is constructed.
 */
package unnamed;

import toothpick.config.Module;

public final class AppModule extends Module {

    {
        this.bind(SchedulerProvider.class).to(DefaultSchedulerProvider.class).singletonInScope();
    }
}
