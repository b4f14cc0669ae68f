/*
 * Zero-argument Kotlin function kept as one shared INSTANCE; each invoke returns a new empty
 * mutable list for RxJava Disposables, so callers never share a list.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemListFactory extends Lambda implements Function0 {
        public static final ItemListFactory INSTANCE = new ItemListFactory();

        ItemListFactory() {
            super(0);
        }

        public final List<Disposable> createDisposables() {
            return new ArrayList<>();
        }

        @Override
        public Object invoke() {
            return this.createDisposables();
        }
}
