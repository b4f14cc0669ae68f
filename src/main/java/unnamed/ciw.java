package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's set helpers (SetsKt) under the short names that the compiled code calls. */
public final class ciw {

    private ciw() {
    }

    public static <T> Set<T> emptySet() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> bK(T element) {
        return SetsKt.setOf(element);
    }

    public static <T> Set<T> a(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt.minus(set, elements);
    }

    public static <T> Set<T> b(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }

    public static <T> Set<T> c(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }
}
