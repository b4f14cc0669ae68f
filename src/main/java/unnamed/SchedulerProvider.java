/*
 * The main-thread, io and computation schedulers; AppModule binds this interface to
 * DefaultSchedulerProvider.
 */
package unnamed;

import io.reactivex.Scheduler;

/**
 * Providing scheduler
 */
public interface SchedulerProvider {

    Scheduler mainThread();

    Scheduler io();

    Scheduler computation();
}
