/*
 * Maps any ImageSize to the BucketImage given at construction, so checkImageSize yields the image
 * instead of its size.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ReturnImageMapper<T, R> implements Function<T, R> {
    final BucketImage image;

    ReturnImageMapper(BucketImage image) {
        this.image = image;
    }

    public final BucketImage returnImage(ImageSize it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.image;
    }

    public Object apply(Object o) {
        return this.returnImage((ImageSize) o);
    }
}
