/*
 * Implements a gallery repository over the platform media content provider and external storage.
 * Each image or bucket loader takes its projection, selection, arguments and sort clause from the
 * ImageQueries or BucketQuery singleton, hands them to an on-subscribe query object, and wraps
 * that in a Single that runs on the io scheduler. Change and directory streams are built from
 * MediaChangeObservable, StorageStateObservable and FileWatchObservable. The ContentResolver is
 * taken from the context lazily, on first use, and then reused.
 */
package unnamed;

import unnamed.FileEvent;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.LongRange;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class MediaStoreRepository implements GalleryRepository {
    private final Context context;

    private final SchedulerProvider schedulers;

    /**
     * Goes through the lazy holder, so the first call reads the resolver from the context and
     * later calls return the same instance.
     */
    private final ContentResolver getContentResolver() {
        return this.contentResolverLazy.getValue();
    }

    @Override
    public Observable<FileEvent> loadDirectories(final FileFilter fileFilter, final int eventMask) {
        Context receiverContext = this.context;
        // Each storage-state emission switches to a new inner stream, and switchMap disposes the
        // previous one, so a state change stops the current file watch.
        Observable<FileEvent> fileEvents = Observable.create((ObservableOnSubscribe)(new StorageStateObservable(receiverContext))).switchMap((Function)(new Function() {
            @Override
            public Object apply(Object value) {
                // The upstream emits state strings, so this cast holds for every item.
                return this.fileEventsForState((String) value);
            }

            public final Observable<?> fileEventsForState(String state) {
                Observable fileWatch;
                // files are only watched while external storage is mounted, read-write or read-only
                switch (state.hashCode()) {
                    // A hash match alone is not enough; the equals check confirms the exact
                    // string, and a mismatch breaks out to the empty stream.
                    case 1242932856:
                        if (state.equals("mounted")) {
                            File storageDirectory = Environment.getExternalStorageDirectory();
                            FileFilter filter = fileFilter;
                            int mask = eventMask;
                            fileWatch = Observable.create((ObservableOnSubscribe)(new FileWatchObservable(storageDirectory, filter, mask)));
                            // Subscribing on the io scheduler sets up the watcher off the caller's
                            // thread.
                            return fileWatch.subscribeOn(MediaStoreRepository.this.schedulers.io());
                        }
                        break;
                    case 1299749220:
                        // Read-only storage is watched the same way as read-write storage.
                        if (state.equals("mounted_ro")) {
                            File storageDirectory = Environment.getExternalStorageDirectory();
                            FileFilter filter = fileFilter;
                            int mask = eventMask;
                            fileWatch = Observable.create((ObservableOnSubscribe)(new FileWatchObservable(storageDirectory, filter, mask)));
                            return fileWatch.subscribeOn(MediaStoreRepository.this.schedulers.io());
                        }
                }

                // Any other state yields an empty stream, so no files are watched until a later
                // state maps to a watch.
                return (Observable)Observable.empty();
            }
        }));
        return fileEvents;
    }

    @Override
    public Single<List<BucketImage>> loadBucketImages(long bucketId, SortOrder sortOrder, int offset, int limit) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = ImageQueries.INSTANCE.getContentUri();
        String[] projection = ImageQueries.INSTANCE.getProjection();
        String selection = ImageQueries.INSTANCE.getBucketSelection();
        String[] selectionArgs = ImageQueries.INSTANCE.getBucketArgs(bucketId);
        // Offset and limit reach the query only through this sort clause; no separate paging
        // arguments are passed.
        String sortClause = ImageQueries.INSTANCE.buildLimitSortOrder(sortOrder, offset, limit);
        ImageQueries imageQueries = ImageQueries.INSTANCE;
        SingleOnSubscribe onSubscribe = (SingleOnSubscribe)(new QueryListOnSubscribe(contentResolver, contentUri, projection, selection, selectionArgs, sortClause, imageQueries));
        // Single.create is cold, so every subscription runs a fresh query on the io scheduler.
        Single images = Single.create(onSubscribe).subscribeOn(this.schedulers.io());
        return images;
    }

    @Override
    public Single<List<BucketImage>> loadImages(LongRange dateAddedInMillis, boolean descending) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = ImageQueries.INSTANCE.getContentUri();
        String[] projection = ImageQueries.INSTANCE.getProjection();
        String selection = ImageQueries.INSTANCE.getDateRangeSelection();
        // The date range is turned into the selection arguments that fill the date-range
        // selection.
        String[] selectionArgs = ImageQueries.INSTANCE.getDateRangeArgs(dateAddedInMillis);
        String sortClause = ImageQueries.INSTANCE.getDateSortOrder(descending);
        ImageQueries imageQueries = ImageQueries.INSTANCE;
        // No offset or limit is passed here, unlike the bucket loaders; only the direction of the
        // date ordering varies.
        SingleOnSubscribe onSubscribe = (SingleOnSubscribe)(new ImageListQuery(contentResolver, contentUri, projection, selection, selectionArgs, sortClause, imageQueries));
        Single images = Single.create(onSubscribe).subscribeOn(this.schedulers.io());
        return images;
    }

    @Override
    public Single<List<Bucket>> loadBuckets(SortOrder sortOrder, int offset, int limit) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = BucketQuery.INSTANCE.getContentUri();
        String[] projection = BucketQuery.INSTANCE.getBucketProjection();
        String selection = BucketQuery.INSTANCE.getBucketSelection();
        String[] selectionArgs = BucketQuery.INSTANCE.getMimeTypes();
        // Paging is folded into the sort clause, as in loadBucketImages.
        String sortClause = BucketQuery.INSTANCE.sortedLimitClause(sortOrder, offset, limit);
        BucketQuery bucketQuery = BucketQuery.INSTANCE;
        // A non-null cursor with no rows gives an empty list rather than an error.
        SingleOnSubscribe onSubscribe = (SingleOnSubscribe)(new BucketListQuery(contentResolver, contentUri, projection, selection, selectionArgs, sortClause, bucketQuery));
        Single buckets = Single.create(onSubscribe).subscribeOn(this.schedulers.io());
        return buckets;
    }

    @Override
    public Single<Integer> countBucketImages(long bucketId) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = ImageQueries.INSTANCE.getContentUri();
        String[] projection = ImageQueries.INSTANCE.getCountProjection();
        String selection = ImageQueries.INSTANCE.getBucketSelection();
        String[] selectionArgs = ImageQueries.INSTANCE.getBucketArgs(bucketId);
        ImageQueries imageQueries = ImageQueries.INSTANCE;
        // Passes a null sort order, leaving row order to the provider.
        SingleOnSubscribe onSubscribe = (SingleOnSubscribe)(new QueryFirstOnSubscribe(contentResolver, contentUri, projection, selection, selectionArgs, (String)null, imageQueries));
        Single count = Single.create(onSubscribe).subscribeOn(this.schedulers.io());
        return count;
    }

    @Override
    public Observable<?> observeChanges() {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = BucketQuery.INSTANCE.getContentUri();
        // The handler is bound to the main looper, so observer callbacks, and therefore emissions,
        // arrive on the main thread; no subscribeOn is applied.
        Handler handler = new Handler(Looper.getMainLooper());
        // true also reports changes to uris under the content uri.
        Observable changes = Observable.create((ObservableOnSubscribe)(new MediaChangeObservable(contentResolver, contentUri, handler, true)));
        return changes;
    }

    @Override
    public Single<Integer> getTotalCount() {
        ContentResolver contentResolver = this.getContentResolver();
        Uri contentUri = BucketQuery.INSTANCE.getContentUri();
        String[] projection = BucketQuery.INSTANCE.getCountProjection();
        BucketQuery bucketQuery = BucketQuery.INSTANCE;
        // The selection string is shaped so that, placed inside the parentheses of a WHERE clause,
        // it becomes a true condition followed by a group by on bucket_id. The first resulting row
        // then supplies the count through BucketQuery.readCount.
        SingleOnSubscribe onSubscribe = (SingleOnSubscribe)(new BucketCountQuery(contentResolver, contentUri, projection, "1) group by (bucket_id", (String[])null, (String)null, bucketQuery));
        Single count = Single.create(onSubscribe).subscribeOn(this.schedulers.io());
        return count;
    }

    public MediaStoreRepository(Context context, SchedulerProvider schedulers) {
        super();
        this.context = context;
        this.schedulers = schedulers;
        // The initializer runs on the first getValue, so constructing the repository does not
        // touch the resolver.
        this.contentResolverLazy = LazyKt.lazy(new Function0<ContentResolver>() {
            @Override
            public ContentResolver invoke() {
                return this.resolveContentResolver();
            }

            public final ContentResolver resolveContentResolver() {
                return MediaStoreRepository.this.context.getContentResolver();
            }
        });
    }

    /**
     * Holds the lazily created resolver; getContentResolver is its only reader.
     */
    private final Lazy<ContentResolver> contentResolverLazy;
}
