/*
 * Contract for submitting images and observing their outcomes. Each outcome is a Success or a
 * Failure, and each carries the image it belongs to.
 */
package unnamed;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * API to predict something based on an image.
 */
public interface ImagePredictor {

    public void addImage(BucketImage image);

    public Observable<ImagePredictResult> observeResults();

   /**
    * Base result that holds the image. Success and Failure reach the private constructor through
    * the marker constructor, whose marker argument is ignored.
    */
   public abstract static class ImagePredictResult {

        private final BucketImage image;

        private ImagePredictResult(BucketImage image) {
            this.image = image;
        }

        public ImagePredictResult(BucketImage image, DefaultConstructorMarker marker) {
            this(image);
        }

        public final BucketImage getImage() {
            return this.image;
        }

        public static final class Success extends ImagePredictResult {

            public Success(BucketImage image) {
                super(image, (DefaultConstructorMarker) null);
            }
        }

        public static final class Failure extends ImagePredictResult {

            /**
             * The error that stopped processing of this image.
             */
            private final Throwable throwable;

            public Failure(BucketImage image, Throwable throwable) {
                super(image, (DefaultConstructorMarker) null);
                this.throwable = throwable;
            }

            public final Throwable getThrowable() {
                return this.throwable;
            }
        }
    }
}
