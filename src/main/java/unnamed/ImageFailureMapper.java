/*
 * Turns an error into a Failure result tied to the image whose processing failed, so the error
 * travels on as an ordinary emitted value.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ImageFailureMapper implements Function<Throwable, ImagePredictor.ImagePredictResult.Failure> {

    final BucketImage image;

    ImageFailureMapper(BucketImage image) {
        this.image = image;
    }

    @Override
    public ImagePredictor.ImagePredictResult.Failure apply(Throwable throwable) {
        BucketImage inner = this.image;

        return new ImagePredictor.ImagePredictResult.Failure(inner, throwable);
    }
}
