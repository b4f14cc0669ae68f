/*
 * Maps any Size3 to the ImageItem given at construction, so checkImageSize yields the image
 * instead of its size.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ReturnImageMapper<T, R> implements Function<T, R> {
    final ImageItem image;

    ReturnImageMapper(ImageItem image) {
        this.image = image;
    }

    public final ImageItem returnImage(Size3 it) {
        ckh.h(it, "it");
        return this.image;
    }

    public Object apply(Object o) {
        return this.returnImage((Size3) o);
    }
}
