/*
 * Supplies the three schedulers by returning library singletons, each checked by ckh.g against a
 * label naming its source; it keeps no state.
 */
package unnamed;

public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public caf mainThread() {
        caf scheduler = cam.aeM();
        ckh.g(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }

    @Override
    public caf io() {
        caf scheduler = cgm.tR();
        ckh.g(scheduler, "Schedulers.io()");
        return scheduler;
    }

    @Override
    public caf computation() {
        caf scheduler = cgm.tS();
        ckh.g(scheduler, "Schedulers.computation()");
        return scheduler;
    }
}
