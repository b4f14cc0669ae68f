package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

final class TimeoutRunnable implements Action {
    private final Function0 onTimeout;

    TimeoutRunnable(Function0 function0) {
        this.onTimeout = function0;
    }

    @Override
    public final void run() {
        this.onTimeout.invoke();
    }
}
