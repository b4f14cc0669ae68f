/*
 * Declares a source that emits pages of Bucket lists as an RxJava Observable for one SortOrder,
 * each page flagged as the first page or not.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface BucketListSource {

    Observable<BucketListPage> loadBuckets(SortOrder sortOrder);

    final class BucketListPage {
        private final boolean firstPage;
        private final List<Bucket> buckets;

        /**
         * A null bucket list is rejected at once; the list is stored as given, not copied.
         */
        public BucketListPage(boolean firstPage, List<Bucket> buckets) {
            Intrinsics.checkParameterIsNotNull(buckets, "buckets");
            this.firstPage = firstPage;
            this.buckets = buckets;
        }

        public final boolean getFirstPage() {
            return firstPage;
        }

        public final List<Bucket> getBuckets() {
            return buckets;
        }
    }
}
