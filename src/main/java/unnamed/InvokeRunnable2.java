/*
 * Adapts a cju to cba, so each run call invokes the stored onComplete once.
 */
package unnamed;

final class InvokeRunnable2 implements cba {
    private final cju onComplete;

    InvokeRunnable2(cju function0) {
        this.onComplete = function0;
    }

    @Override
    public final void run() {
        this.onComplete.invoke();
    }
}
