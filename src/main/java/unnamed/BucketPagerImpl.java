/*
 * Turns a bucket repository into a stream of bucket pages that is rebuilt each time the repository
 * reports a change. loadBuckets switches to a fresh loadBucketPages run on every change and drops
 * any run still in progress. loadBucketPages reads the total count, emits an empty page, then
 * emits the pages produced by loadPage. loadPage asks the repository for consecutive slices of
 * pageSize buckets, one after another. Errors while loading are passed to a function from
 * RxErrorLoggers and replaced by a count of 0 or by a final empty page.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Loads [Bucket]s in pages.
 */
public final class BucketPagerImpl implements BucketListSource {

    public static final BucketPagerCompanion Companion = new BucketPagerCompanion(null);

    private final GalleryRepository repository;
    /**
     * Number of buckets asked for per repository call. It is also the divisor for the page count,
     * so a zero here throws inside that division.
     */
    private final int pageSize;

    public BucketPagerImpl(GalleryRepository repository) {
        // Defaults to pages of 100 buckets.
        this(repository, 100);
    }

    public BucketPagerImpl(GalleryRepository repository, int pageSize) {
        this.repository = repository;
        this.pageSize = pageSize;
    }


    /**
     * Loads all bucket pages from the [repository].
     *
     * @param bucketsCount count of all available buckets
     */
    private Observable<BucketListSource.BucketListPage> loadPage(final SortOrder sortOrder, int bucketsCount) {
        // Maps a page index to the repository call that loads that index's slice.
        final class TransformToObservable implements Function<Integer, Single<BucketListSource.BucketListPage>> {
            @Override
            public Single<BucketListSource.BucketListPage> apply(Integer page) {
                // Page index times page size: page 2 with pageSize 100 reads from offset 200.
                int offset = page.intValue() * pageSize;
                // The mapper receives the offset, so only the slice that starts at 0 gets the true
                // flag.
                Single pageSingle = repository.loadBuckets(sortOrder, offset, pageSize)
                        .map(new BucketPageMapper(offset));
                return pageSingle;
            }
        }


        // Makes one index per full page plus one for the remainder. 250 buckets at 100 per page
        // give indices 0 to 2, and 200 buckets also give 0 to 2, the last slice possibly empty. A
        // count of 0 still makes one call at offset 0. concatMapSingle runs the calls one at a
        // time and keeps their order.
        Observable pages = Observable.range(0, bucketsCount / pageSize + 1).concatMapSingle(new TransformToObservable());
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        // Only logs the error; the caller's onErrorReturnItem decides what subscribers see.
        Observable result = pages.doOnError(new PageConsumer(errorHandler));
        return result;
    }

    private Observable<BucketListSource.BucketListPage> loadBucketPages(final SortOrder sortOrder) {
        final class GetBucketsCount implements Function<Integer, Observable<BucketListSource.BucketListPage>> {
            @Override
            public Observable<BucketListSource.BucketListPage> apply(Integer bucketsCount) {
                return loadPage(sortOrder, bucketsCount.intValue());
            }
        }
        // The count is read first because loadPage needs it to know how many slices to request.
        Single<Integer> bucketsCount = repository.getTotalCount();
        // A failed count is logged and treated as 0, which still yields one request at offset 0.
        // startWith emits an empty page flagged true before any repository data arrives.
        Observable pages = bucketsCount.doOnError(new PageConsumer(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null))).onErrorReturnItem(0)
                .flatMapObservable(new GetBucketsCount())
                .startWith(new BucketListSource.BucketListPage(true, (List) CollectionsKt.emptyList()));
        // Errors from the page loads are logged and then replaced by one empty page, after which
        // the stream completes instead of failing.
        Observable loggedPages = pages.doOnError(new PageConsumer(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null)));
        BucketListSource.BucketListPage emptyPage = new BucketListSource.BucketListPage(true, (List) CollectionsKt.emptyList());
        Observable result = loggedPages.onErrorReturnItem(emptyPage);
        return result;
    }

    @Override
    public Observable<BucketListSource.BucketListPage> loadBuckets(final SortOrder sortOrder) {
        final class LoadBucketPages implements Function<Object, Observable<BucketListSource.BucketListPage>> {
            @Override
            public Observable<BucketListSource.BucketListPage> apply(Object it) {
                return BucketPagerImpl.this.loadBucketPages(sortOrder);
            }
        }


        // switchMap disposes the previous load when a new change arrives, so an outdated load
        // stops emitting once a newer one starts. Nothing is loaded until observeChanges emits.
        Observable result = repository.observeChanges().switchMap(new LoadBucketPages());
        return result;
    }


    /**
     * Empty holder with no members; the marker argument of its public constructor is ignored.
     */
    public static final class BucketPagerCompanion {
        private BucketPagerCompanion() {
        }

        public BucketPagerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
