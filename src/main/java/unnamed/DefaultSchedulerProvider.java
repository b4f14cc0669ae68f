/*
 * Supplies the three schedulers by returning library singletons, each checked against a
 * label naming its source; it keeps no state.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public Scheduler mainThread() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }

    @Override
    public Scheduler io() {
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
        return scheduler;
    }

    @Override
    public Scheduler computation() {
        Scheduler scheduler = Schedulers.computation();
        Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.computation()");
        return scheduler;
    }
}
