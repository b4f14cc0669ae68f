package com.mitavik.mobile.gallery.data.repository.mediastore;

import com.mitavik.mobile.gallery.data.entity.Bucket;
import com.mitavik.mobile.gallery.data.entity.BucketImage;
import com.mitavik.mobile.gallery.data.entity.SortOrder;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.FileFilter;
import unnamed.FileEvent;
import java.util.List;

import kotlin.ranges.LongRange;

/**
 * Repository provides access to device media store.
 */
public interface MediaStoreRepository {

    /**
     * Watch for device files matched by the filter.
     *
     * @param fileFilter filter is used to match which files and directories are watched
     * @param maxDepth   maximum tracking depth
     * @return a stream of file events.
     */
    Observable<FileEvent> watchFiles(FileFilter fileFilter, int maxDepth);

    /**
     * @param sortOrder order of the returned buckets.
     * @return list of all buckets
     */
    Single<List<Bucket>> getBuckets(SortOrder sortOrder);

    Single<List<BucketImage>> getBucketImages(long bid, SortOrder sortOrder, int offset, int limit);

    Observable<?> observeChanges();

    /**
     * @param range           range of images to return
     * @param cacheThumbnails whether thumbnails are cached
     */
    Single<List<BucketImage>> getBucketImagesInRange(LongRange range, boolean cacheThumbnails);
}
