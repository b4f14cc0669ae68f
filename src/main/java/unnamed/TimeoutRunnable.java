package unnamed;

import io.reactivex.functions.Action;

final class TimeoutRunnable implements Action {
    private final cju onTimeout;

    TimeoutRunnable(cju function0) {
        this.onTimeout = function0;
    }

    @Override
    public final void run() {
        this.onTimeout.invoke();
    }
}
