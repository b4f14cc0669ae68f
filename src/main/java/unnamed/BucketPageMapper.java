/*
 * Wraps one loaded slice of buckets in a page. The page's flag is true only when the slice started
 * at offset 0.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

final class BucketPageMapper implements Function<List<Bucket>, BucketListSource.BucketListPage> {

    final int offset;

    BucketPageMapper(int offset) {
        this.offset = offset;
    }

    @Override
    public BucketListSource.BucketListPage apply(List<Bucket> buckets) {
        int offset = this.offset;
        return new BucketListSource.BucketListPage(offset == 0, buckets);
    }
}
