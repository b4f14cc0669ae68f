package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy { } under the name that the gallery activity calls. */
public final class Lazies {

    private Lazies() {
    }

    public static <T> LazyValue<T> of(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
