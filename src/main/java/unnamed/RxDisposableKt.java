/*
 * Helpers that add a disposable to a composite or a list and return the disposable for chaining,
 * and that dispose the live entries of a list and then empty it.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RxDisposableKt {
    public static final Disposable addToComposite(Disposable $this$addToComposite, CompositeDisposable compositeDisposable) {
        Intrinsics.checkParameterIsNotNull($this$addToComposite, "$this$addToComposite");
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        compositeDisposable.add($this$addToComposite);
        return $this$addToComposite;
    }

    public static final Disposable addToContainer(Disposable $this$addToContainer, List<Disposable> list) {
        Intrinsics.checkParameterIsNotNull($this$addToContainer, "$this$addToContainer");
        Intrinsics.checkParameterIsNotNull(list, "list");
        list.add($this$addToContainer);
        return $this$addToContainer;
    }

    public static final void disposeAll(List<Disposable> $this$dispose) {
        Intrinsics.checkParameterIsNotNull($this$dispose, "$this$dispose");

        for (Disposable disp : $this$dispose) {
            // Null entries and entries already disposed are skipped, yet the list is
            // cleared in every case.
            if (disp != null && !disp.isDisposed()) {
                disp.dispose();
            }
        }

        $this$dispose.clear();
    }
}
