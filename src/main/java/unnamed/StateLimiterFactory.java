/*
 * Creates a fresh StateLimiter on each call, so each stream gets its own append count.
 */
package unnamed;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final class StateLimiterFactory {
    public static final StateLimiterFactory INSTANCE = new StateLimiterFactory();

    private StateLimiterFactory() {
    }

    public final Predicate<Function1<ImageSearch.State, ImageSearch.State>> createLimiter(long limit) {
        // The limit is inclusive, and createLimiter(0) rejects the very first append.
        return (Predicate) new StateLimiter(limit);
    }
}
