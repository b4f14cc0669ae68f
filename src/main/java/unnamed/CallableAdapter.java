package unnamed;

import java.util.concurrent.Callable;

final class CallableAdapter implements Callable {
    private final Function0 function;

    CallableAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return function.invoke();
    }
}
