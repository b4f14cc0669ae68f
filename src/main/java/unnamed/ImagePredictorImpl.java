/*
 * Queues added images through a PublishRelay. For each subscriber of observeResults, it checks the
 * images' size one at a time through the repository and emits one Success or Failure per image.
 * Errors are logged and converted into Failure values, so one bad image does not end the result
 * stream. A PublishRelay keeps nothing, so images added while no one observes results are lost.
 * Each subscriber also triggers its own size check for every image.
 */
package unnamed;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Implementation of [ImagePredictor] that runs predictions for the added images.
 */
public final class ImagePredictorImpl implements ImagePredictor {

    private final PublishRelay<BucketImage> imageRelay;

    private final ImagePredictRepository repository;

    public ImagePredictorImpl(ImagePredictRepository imagePredictRepository) {
        this.repository = imagePredictRepository;

        PublishRelay<BucketImage> relay = PublishRelay.create();

        this.imageRelay = relay;
    }

    @Override
    public void addImage(final BucketImage image) {
        imageRelay.accept(image);
    }

    @Override
    public Observable<ImagePredictResult> observeResults() {

        // Function reference to the Success constructor. Only invoke matters at runtime; name,
        // owner and signature just describe it for reflection.
        final class ImageSuccessMapper extends FunctionReference implements Function1 {

            @Override
            public Object invoke(Object value) {
               // The cast makes any value that is not a BucketImage throw ClassCastException.
               return this.invoke((BucketImage) value);
            }

            public final ImagePredictResult.Success invoke(BucketImage p1) {
                return new ImagePredictResult.Success(p1);
            }

            @Override
            public final String getName() {
                return "<init>";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ImagePredictResult.Success.class);
            }

            @Override
            public final String getSignature() {
                return "<init>(Lcom/example/mobile/gallery/data/entity/BucketImage;)V";
            }

            ImageSuccessMapper() {
                super(1);
            }

        }



      // Per image: a checked image becomes Success, while an error is logged and then replaced by
      // a Failure for that same image.
      final class BucketImageProcess implements Function<BucketImage, Single<ImagePredictResult>> {
            @Override
            public Single<ImagePredictResult> apply(BucketImage image) {
                Single<BucketImage> checkedImage = repository.checkImageSize(image);
                Function1 successMapper = new ImageSuccessMapper();

                Single result = checkedImage.map(new ImageMapper(successMapper));

                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);

                result = result.doOnError(new ImageConsumer(errorHandler));

                // The Single therefore ends with a value instead of an error, which keeps
                // concatMapSingle, and with it the result stream, alive.
                return result.onErrorReturn(new ImageFailureMapper(image));
            }
        }




        // concatMapSingle handles images in arrival order and waits for each check to finish
        // before starting the next, so results come out in the order the images were added.
        Observable results = imageRelay.concatMapSingle(new BucketImageProcess());
        return results;
    }

}
