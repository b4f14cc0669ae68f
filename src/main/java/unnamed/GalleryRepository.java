/*
 * Source of gallery data: buckets and their images loaded in pages by sort order, offset and
 * count, image counts, images within a DateRange, and streams of changes and directories. Results
 * come wrapped in Call or Observable.
 */
package unnamed;

import io.reactivex.Observable;

import java.io.FileFilter;
import java.util.List;

public interface GalleryRepository {

    Observable<?> observeChanges();

    Call<Integer> getTotalCount();

    Call<Integer> countBucketImages(long bucketId);

    Call<List<Bucket>> loadBuckets(SortOrder sortOrder,
                                   int offset,
                                   int count);

    Call<List<BucketImage>> loadBucketImages(long id,
                                             SortOrder sortOrder,
                                             int offset,
                                             int count);

    Call<List<BucketImage>> loadImages(DateRange dateRange,
                                       boolean ascending);

    Observable<FileEvent> loadDirectories(FileFilter fileFilter, int max);
}
