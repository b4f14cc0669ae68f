/*
 * Supplies a new, empty mutable list of disposables on each invoke; the presenter passes its
 * single shared instance to a lazy delegate, so the list is built on first use.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContainerDisposablesFactory extends Lambda<List<Disposable>> implements Function0<List<Disposable>> {
    public static final ContainerDisposablesFactory INSTANCE = new ContainerDisposablesFactory();

    ContainerDisposablesFactory() {
        super(0);
    }

    @Override
    public final List<Disposable> invoke() {
        return new ArrayList();
    }
}
