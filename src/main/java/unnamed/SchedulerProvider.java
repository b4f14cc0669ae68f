/*
 * The main-thread, io and computation schedulers; AppModule binds this interface to
 * DefaultSchedulerProvider.
 */
package unnamed;

/**
 * Providing scheduler
 */
public interface SchedulerProvider {

    caf mainThread();

    caf io();

    caf computation();
}
