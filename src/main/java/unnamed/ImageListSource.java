/*
 * Declares a source that emits pages of BucketImage lists as an Observable for one bucket id and
 * sort order, each flagged as the first page or not.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface ImageListSource {

    Observable<ImageListPage> loadImages(long bucketId, SortOrder sortOrder);

    final class ImageListPage {
        private final boolean firstPage;
        private final List<BucketImage> images;

        /**
         * A null image list is rejected; the list is kept as given.
         */
        public ImageListPage(boolean firstPage, List<BucketImage> images) {
            Intrinsics.checkParameterIsNotNull(images, "images");
            this.firstPage = firstPage;
            this.images = images;
        }

        public final boolean getFirstPage() {
            return firstPage;
        }

        public final List<BucketImage> getImages() {
            return images;
        }
    }
}
