/*
 * Streams every image of a bucket as pages loaded from GalleryRepository, restarting the whole
 * load on each repository change. loadImages switches to loadAllImages on every change, dropping
 * the previous load; loadAllImages counts the bucket's images, emits an empty first page at once,
 * then hands the count to loadPages, which fetches the pages one at a time in order. Errors are
 * logged and replaced by empty results instead of ending the stream with an error.
 */
package unnamed;

import io.reactivex.Single;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagedImageListSource implements ImageListSource {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private final GalleryRepository repository;

    /**
     * Images per page; must be positive, since loadPages divides the image count by it.
     */
    private final int pageSize;

    /**
     * Creates a new PagedImageListSource, giving repository and pageSize
     *
     * @param repository initially given repository to get pages from
     * @param pageSize   page size for loading
     */
    public PagedImageListSource(GalleryRepository repository, int pageSize) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
        this.pageSize = pageSize;
    }

    /**
     * Creates a new PagedImageListSource giving only repository, with a pageSize==100 by default
     *
     * @param repository initially given repository to get pages from
     */
    public PagedImageListSource(GalleryRepository repository) {
        this(repository, 100);
    }

    private Observable<ImageListSource.ImageListPage> loadPages(final long bucketId, final SortOrder sortOrder, int imageCount) {
        // The page count is imageCount / pageSize + 1: 250 images at 100 per page give pages 0, 1
        // and 2 starting at 0, 100 and 200, and 0 images still give one page at index 0.
        // concatMapSingle starts each page only after the previous one succeeds, keeping the
        // order.
        Observable pages = Observable.range(0, imageCount / this.pageSize + 1).concatMapSingle(new Function() {
            @Override
            public Object apply(Object o) {
                return loadPage((Integer) o);
            }

            /**
             * Loads the page with the given index and maps it to an {@link ImageListSource.ImageListPage}.
             * @param page index of the page to load
             */
            public final Single loadPage(Integer page) {
                Intrinsics.checkParameterIsNotNull(page, "page");
                int startIndex = page * pageSize;
                // The mapper receives the start index, so only page 0 is emitted with firstPage
                // true.
                return repository.loadBucketImages(bucketId, sortOrder, startIndex, pageSize).map(new ImagePageMapper(startIndex));
            }
        });

        Observable result = pages.doOnError(new FunctionConsumer4(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null)));
        Intrinsics.checkExpressionValueIsNotNull(result, "Observable.range(0, page…owable.printStackTrace())");
        return result;
    }

    /**
     * Loads the image count of the bucket and then all pages of its images.
     */
    private Observable<ImageListSource.ImageListPage> loadAllImages(final long bucketId, final SortOrder sortOrder) {
        Single<Integer> imageCountSingle = repository.countBucketImages(bucketId);
        Observable pagesObservable = imageCountSingle
                .doOnError(new FunctionConsumer4(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null)))
                .onErrorReturnItem(0).flatMapObservable(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return loadPagesForCount((Integer) o);
                    }

                    public final Observable loadPagesForCount(Integer imageCount) {
                        Intrinsics.checkParameterIsNotNull(imageCount, "imageCount");
                        return loadPages(bucketId, sortOrder, imageCount.intValue());
                    }
                })
                .startWith(new ImageListSource.ImageListPage(true, CollectionsKt.emptyList()));

        // A failure while loading pages is logged and replaced by one empty page with firstPage
        // false, after which this load completes.
        Observable result = pagesObservable.doOnError(new FunctionConsumer4(RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null))).onErrorReturnItem(new ImageListSource.ImageListPage(false, CollectionsKt.emptyList()));
        Intrinsics.checkExpressionValueIsNotNull(result, "repository\n            .…Event(true, emptyList()))");
        return result;
    }

    @Override
    public Observable<ImageListSource.ImageListPage> loadImages(final long bucketId, final SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        // switchMap drops the running load whenever observeChanges emits, so only the latest
        // change's load reaches subscribers; nothing is loaded until observeChanges emits.
        Observable result = this.repository.observeChanges().switchMap(new Function() {
            @Override
            public Object apply(Object o) {
                return reload(o);
            }

            public final Observable reload(Object change) {
                return loadAllImages(bucketId, sortOrder);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "repository\n            .…le(bucketId, sortOrder) }");
        return result;
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
