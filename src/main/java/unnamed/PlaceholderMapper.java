/*
 * Singleton Kotlin lambda that maps any string to "?". BucketQuery uses it with joinToString to
 * turn each MIME type into a bind marker, so the values never appear in the query text.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaceholderMapper extends Lambda implements Function1 {

    public static final PlaceholderMapper INSTANCE = new PlaceholderMapper();

    public final String toPlaceholder(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return "?";
    }

    PlaceholderMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return this.toPlaceholder((String) p1);
    }
}
