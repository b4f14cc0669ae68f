package unnamed;

public final class StateLimiterFactory {
    public static final StateLimiterFactory INSTANCE = new StateLimiterFactory();

    private StateLimiterFactory() {
    }

    public final cbg<cjv<GalleryContract.State, GalleryContract.State>> createLimiter(long limit) {
        return (cbg) new StateLimiter(limit);
    }
}
