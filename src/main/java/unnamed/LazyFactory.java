package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy { } as the app's code calls it, under each of its names. */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static <T> LazyValue<T> lazy(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }

    public static <T> LazyValue<T> create(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }

    public static <T> LazyValue<T> createLazy(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
