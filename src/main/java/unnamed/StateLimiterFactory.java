package unnamed;

import io.reactivex.functions.Predicate;

public final class StateLimiterFactory {
    public static final StateLimiterFactory INSTANCE = new StateLimiterFactory();

    private StateLimiterFactory() {
    }

    public final Predicate<cjv<ImageSearch.State, ImageSearch.State>> createLimiter(long limit) {
        return (Predicate) new StateLimiter(limit);
    }
}
