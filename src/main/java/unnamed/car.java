package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

/** RxJava's Disposables under the short name that the compiled code calls: f runs the action on dispose. */
public final class car {

    private car() {
    }

    public static Disposable f(Action action) {
        return Disposables.fromAction(action);
    }
}
