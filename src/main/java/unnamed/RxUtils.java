package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.Collection;

/** Keeps a presenter's subscriptions in a plain collection until it disposes them all. */
public final class RxUtils {

    private RxUtils() {
    }

    public static void addTo(Disposable disposable, Collection<? super Disposable> container) {
        container.add(disposable);
    }

    public static void clear(Collection<? extends Disposable> container) {
        for (Disposable disposable : container) {
            disposable.dispose();
        }
        container.clear();
    }
}
