/*
 * Zero-argument function that builds a new, empty CompositeDisposable on each invoke;
 * StorePresenter passes its shared instance to a lazy delegate as the initializer.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisposableFactory extends Lambda implements Function0 {
    public static final DisposableFactory instance = new DisposableFactory();

    DisposableFactory() {
        super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
        return new CompositeDisposable();
    }
}
