/*
 * Helpers that add a disposable to a composite or a list and return the disposable for chaining,
 * and that dispose the live entries of a list and then empty it.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class RxDisposableKt {
    public static final Disposable addToComposite(Disposable $this$addToComposite, CompositeDisposable compositeDisposable) {
        ckh.h($this$addToComposite, "$this$addToComposite");
        ckh.h(compositeDisposable, "compositeDisposable");
        compositeDisposable.add($this$addToComposite);
        return $this$addToComposite;
    }

    public static final Disposable addToContainer(Disposable $this$addToContainer, List<Disposable> list) {
        ckh.h($this$addToContainer, "$this$addToContainer");
        ckh.h(list, "list");
        list.add($this$addToContainer);
        return $this$addToContainer;
    }

    public static final void disposeAll(List<Disposable> $this$dispose) {
        ckh.h($this$dispose, "$this$dispose");

        for (Disposable disp : $this$dispose) {
            // Null entries and entries whose zt() returns true are skipped, yet the list is
            // cleared in every case.
            if (disp != null && !disp.isDisposed()) {
                disp.dispose();
            }
        }

        $this$dispose.clear();
    }
}
