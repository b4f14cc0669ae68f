package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PagedImageListSource implements ImageListSource {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private final GalleryRepository repository;

    private final int pageSize;

    /**
     * Creates a new PagedImageListSource, giving repository and pageSize
     *
     * @param repository initially given repository to get pages from
     * @param pageSize   page size for loading
     */
    public PagedImageListSource(GalleryRepository repository, int pageSize) {
        ckh.h(repository, "repository");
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

    private caa<ImageListSource.ImageListPage> loadPages(final long bucketId, final SortOrder sortOrder, int imageCount) {
        caa pages = caa.bI(0, imageCount / this.pageSize + 1).b(new cbe() {
            @Override
            public Object apply(Object o) {
                return loadPage((Integer) o);
            }

            /**
             * Loads the page with the given index and maps it to an {@link ImageListSource.ImageListPage}.
             * @param page index of the page to load
             */
            public final cag loadPage(Integer page) {
                ckh.h(page, "page");
                int startIndex = page * pageSize;
                return repository.loadImagePage(bucketId, sortOrder, startIndex, pageSize).o(new ImagePageMapper(startIndex));
            }
        });

        caa result = pages.d(new FunctionConsumer4(ErrorLogging.printingHandler(ErrorLogging.INSTANCE, false, 1, null)));
        ckh.g(result, "Observable.range(0, page…owable.printStackTrace())");
        return result;
    }

    /**
     * Loads the image count of the bucket and then all pages of its images.
     */
    private caa<ImageListSource.ImageListPage> loadAllImages(final long bucketId, final SortOrder sortOrder) {
        cag<Integer> imageCountSingle = repository.getImageCount(bucketId);
        caa pagesObservable = imageCountSingle
                .h(new FunctionConsumer4(ErrorLogging.printingHandler(ErrorLogging.INSTANCE, false, 1, null)))
                .bt(0).n(new cbe() {
                    @Override
                    public Object apply(Object o) {
                        return loadPagesForCount((Integer) o);
                    }

                    public final caa loadPagesForCount(Integer imageCount) {
                        ckh.h(imageCount, "imageCount");
                        return loadPages(bucketId, sortOrder, imageCount.intValue());
                    }
                })
                .bp(new ImageListSource.ImageListPage(true, chz.emptyList()));

        caa result = pagesObservable.d(new FunctionConsumer4(ErrorLogging.printingHandler(ErrorLogging.INSTANCE, false, 1, null))).bq(new ImageListSource.ImageListPage(true, chz.emptyList()));
        ckh.g(result, "repository\n            .…Event(true, emptyList()))");
        return result;
    }

    @Override
    public caa<ImageListSource.ImageListPage> loadImages(final long bucketId, final SortOrder sortOrder) {
        ckh.h(sortOrder, "sortOrder");
        caa result = this.repository.observeChanges().h(new cbe() {
            @Override
            public Object apply(Object o) {
                return reload(o);
            }

            public final caa reload(Object change) {
                return loadAllImages(bucketId, sortOrder);
            }
        });
        ckh.g(result, "repository\n            .…le(bucketId, sortOrder) }");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
