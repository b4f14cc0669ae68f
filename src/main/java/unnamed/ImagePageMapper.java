/*
 * Maps a loaded BucketImage list into an ImageListPage, flagged first when the stored number is
 * zero.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ImagePageMapper<T, R> implements Function<T, R> {
    /**
     * PagedImageListSource passes the page's start index here, so only the page starting at index
     * 0 is flagged first.
     */
    final int pageNumber;

    ImagePageMapper(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public Object apply(Object o) {
        return toPage((List<BucketImage>) o);
    }

    public final ImageListSource.ImageListPage toPage(List<BucketImage> images) {
        Intrinsics.checkParameterIsNotNull(images, "images");
        return new ImageListSource.ImageListPage(this.pageNumber == 0, images);
    }
}
