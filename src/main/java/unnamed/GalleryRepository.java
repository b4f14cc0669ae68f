/*
 * Source of gallery data: buckets and their images loaded in pages by sort order, offset and
 * count, image counts, images within a date range, and streams of changes and directories. Results
 * come wrapped in Single or Observable.
 */
package unnamed;

import unnamed.FileEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.ranges.LongRange;

import java.io.FileFilter;
import java.util.List;

public interface GalleryRepository {

    Observable<?> observeChanges();

    Single<Integer> getTotalCount();

    Single<Integer> countBucketImages(long bucketId);

    Single<List<Bucket>> loadBuckets(SortOrder sortOrder,
                                   int offset,
                                   int count);

    Single<List<BucketImage>> loadBucketImages(long id,
                                             SortOrder sortOrder,
                                             int offset,
                                             int count);

    Single<List<BucketImage>> loadImages(LongRange dateRange,
                                       boolean ascending);

    Observable<FileEvent> loadDirectories(FileFilter fileFilter, int max);
}
