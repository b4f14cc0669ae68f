/*
 * Zero-argument Kotlin function object whose single shared instance builds a new, empty
 * CompositeDisposable on each invoke. It serves as the initializer for a lazy property.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CompositeDisposableFactory extends Lambda implements Function0 {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();

    CompositeDisposableFactory() {
        super(0);
    }

    public final CompositeDisposable createCompositeDisposable() {
        return new CompositeDisposable();
    }

    public Object invoke() {
        return createCompositeDisposable();
    }
}
