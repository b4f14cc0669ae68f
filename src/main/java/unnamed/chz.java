package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers (CollectionsKt) under the short names that the compiled code calls. */
public final class chz {

    private chz() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static <T> int a(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> a(Collection<? extends T> collection, T element) {
        return CollectionsKt.plus(collection, element);
    }

    public static <T> List<T> c(Iterable<? extends T> iterable, Iterable<? extends T> elements) {
        return CollectionsKt.minus(iterable, elements);
    }

    @SafeVarargs
    public static <T> List<T> f(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> g(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> Set<T> g(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static <T> T ad(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
