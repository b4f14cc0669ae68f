package unnamed;

final class TimeoutRunnable implements cba {
    private final cju onTimeout;

    TimeoutRunnable(cju function0) {
        this.onTimeout = function0;
    }

    @Override
    public final void run() {
        this.onTimeout.invoke();
    }
}
