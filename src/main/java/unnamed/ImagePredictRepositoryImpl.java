/*
 * Decides whether an image file is croppable using a local .tflite classifier. classifyIfCropable
 * reads the image bounds, picks a power-of-two decode sample size, decodes the file at that size,
 * stretches it to exactly 224x224, classifies it, and keeps the image only when the top label is
 * in CROPABLE_LABELS. checkImageSize reuses only the bounds step. The ImageClassifier comes from
 * classifier$delegate, which wraps a NeuralNetworkInitializer and yields null when loading the
 * model failed. The static methods ending in Static only forward to private methods, and they are
 * what the anonymous mappers call.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.SingleEmitter;

import io.reactivex.Maybe;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePredictRepositoryImpl implements ImagePredictRepository {
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImagePredictRepositoryImpl.class), "neuralNetwork", "getNeuralNetwork()Lcom/example/mobile/gallery/data/source/custom/NeuralNetwork;"))};
   public static final ImagePredictRepositoryImpl.Companion COMPANION = new ImagePredictRepositoryImpl.Companion((DefaultConstructorMarker)null);
   /**
    * Model input size, set to 224x224 in the static block. It must match the 224, 224 passed to
    * ImageClassifier in NeuralNetworkInitializer, because classify reads exactly width*height
    * pixels.
    */
   private static final ImageSize INPUT_SIZE;
   /**
    * Created in the constructor from LazyThreadSafetyMode.SYNCHRONIZED and a NeuralNetworkInitializer. Its
    * getValue() is null when the model could not be loaded.
    */
   private final Lazy classifier$delegate;
   /**
    * Order matters: ImageClassifier maps output index i to labels[i], so this array must follow
    * the model's output order.
    */
   private static final String[] ALL_LABELS = new String[]{"Cropable", "NotCropable"};
   /**
    * The labels that resolveClassification counts as croppable; every other label yields
    * Maybe.empty().
    */
   private static final String[] CROPABLE_LABELS = new String[]{"Cropable"};
   private final SchedulerProvider schedulers;

   private final ImageClassifier getClassifier() {
      Lazy delegate = this.classifier$delegate;
      return (ImageClassifier)delegate.getValue();
   }

   private final Single<ImageSize> getImageSize(final BucketImage image) {
      Single single = Single.create((SingleOnSubscribe)(new ImageSizeOnSubscribe(image)));
      Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<Size> { em\u2026ess(size)\n        }\n    }");
      return single;
   }

   private final Single<Bitmap> getDownscaledBitmap(final BucketImage image) {
         // Example: a 4000x3000 image gives sample size 8, is decoded at about 500x375, and is
         // then stretched to 224x224. The decoded bitmap is recycled once the scaled copy exists.
         Single single = this.getImageSize(image)
                 .map(new Function() {
           public Object apply(Object o) {
              return this.inSampleSize((ImageSize) o);
           }

           public final int inSampleSize(ImageSize inputSize) {
              Intrinsics.checkParameterIsNotNull(inputSize, "inputSize");
              return calcInSampleSizeStatic(ImagePredictRepositoryImpl.this, inputSize, ImagePredictRepositoryImpl.getInputSize());
           }
         }).flatMap(new Function() {
           public final Single loadScaled(Integer inSampleSize) {
              Intrinsics.checkParameterIsNotNull(inSampleSize, "inSampleSize");
              return loadScaledBitmapStatic(ImagePredictRepositoryImpl.this, image, inSampleSize.intValue());
           }

           public Object apply(Object o) {
              return this.loadScaled((Integer)o);
           }
         }).observeOn(schedulers.computation()).map(new Function() {
            public final Bitmap downscale(Bitmap bitmap) {
               Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
               return downscaleBitmapStatic(ImagePredictRepositoryImpl.this, image, bitmap, ImagePredictRepositoryImpl.getInputSize());
            }

            public Object apply(Object o) {
               return this.downscale((Bitmap)o);
            }
         }).subscribeOn(schedulers.io());
         Intrinsics.checkExpressionValueIsNotNull(single, "getImageSizeSingle(image\u2026scribeOn(schedulers.io())");
         return single;
   }

   private final Single<Bitmap> loadScaledBitmap(final BucketImage image, int sampleSize) {
      Single single = Single.create((SingleOnSubscribe)(new BitmapLoadOnSubscribe(image, sampleSize)));
      Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<Bitmap> { \u2026        }\n        }\n    }");
      return single;
   }

   private final Maybe<BucketImage> resolveClassification(final BucketImage image, PredictResult predictResult) {
      Logger.debug("ImagePredictRepositoryImpl", "Image=" + image.getData() + " has been classified as '" + predictResult.getCategory() + "' with confidence=" + predictResult.getConfidence());
      Maybe result;
      String expression;
      // Only the category decides the outcome. The confidence is only logged, so a label in
      // CROPABLE_LABELS passes at any confidence.
      if(ArraysKt.contains(CROPABLE_LABELS, predictResult.getCategory())) {
         result = Maybe.just(image);
         expression = "Maybe.just(image)";
      } else {
         result = Maybe.empty();
         expression = "Maybe.empty()";
      }

      Intrinsics.checkExpressionValueIsNotNull(result, expression);
      return result;
   }

   /**
    * Scales to size with filtering and does not keep the aspect ratio. It recycles inputBitmap in
    * finally, even when scaling throws, unless the result is that same bitmap, so the caller must
    * not touch the input afterwards.
    */
   private final Bitmap downscaleBitmap(BucketImage image, Bitmap inputBitmap, ImageSize size) {
      long startTime = System.nanoTime();

      Bitmap bitmap = null;
      try {
         bitmap = Bitmap.createScaledBitmap(inputBitmap, size.getWidth(), size.getHeight(), true);
      } finally {
         if(bitmap != inputBitmap) {
            inputBitmap.recycle();
         }
      }

      long time = System.nanoTime() - startTime;
      Logger.debug("ImagePredictRepositoryImpl", "Bitmap downscaled in " + time + " ns (" + TimeUnit.NANOSECONDS.toMillis(time) + " ms) for " + image.getData());
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      return bitmap;
   }

   private final Single<PredictResult> classifyBitmap(final BucketImage image, final Bitmap bitmap) {
      Single single = Single.create((SingleOnSubscribe)(new SingleOnSubscribe() {
         public final void subscribe(SingleEmitter emitter) {
            PredictResult result;
            // result stays null when getClassifierStatic returns null, which happens when
            // NeuralNetworkInitializer failed, or when classify returns null. Both cases reach the
            // NullPointerException below.
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            long startTime = System.nanoTime();
            label26: {
               ImageClassifier classifier = getClassifierStatic(ImagePredictRepositoryImpl.this);
               if(classifier != null) {
                  PredictResult predictResult = classifier.classify(bitmap);
                  if(predictResult != null) {
                     result = predictResult;
                     break label26;
                  }
               }

               result = null;
            }

            long time = System.nanoTime() - startTime;
            Logger.debug("ImagePredictRepositoryImpl", "Bitmap classified in " + time + " ns (" + TimeUnit.NANOSECONDS.toMillis(time) + " ms) for " + image.getData());
            // Emits only while emitter.isDisposed() returns false; the timing is logged either way.
            if(!emitter.isDisposed()) {
               if(result == null) {
                  emitter.onError((Throwable)(new NullPointerException("Neural network is not initialized")));
               } else {
                  emitter.onSuccess(result);
               }
            }

         }
      }));
      Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { emitter \u2026        }\n        }\n    }");
      return single;
   }

   /**
    * Chains getDownscaledBitmap, classifyBitmapStatic and resolveClassificationStatic in that
    * order, so classification always sees a 224x224 bitmap. ProcessingLogConsumer goes to doOnSuccess and a
    * StackTraceConsumer goes to doOnError.
    */
   public Maybe<BucketImage> classifyIfCropable(final BucketImage image) {
      Intrinsics.checkParameterIsNotNull(image, "image");

      Maybe maybe = getDownscaledBitmap(image)
              .flatMap((Function) new Function() {
                 public final Single classify(Bitmap bitmap) {
                    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                    return classifyBitmapStatic(ImagePredictRepositoryImpl.this, image, bitmap);
                 }

                 public Object apply(Object o) {
                    return this.classify((Bitmap)o);
                 }
              }).flatMapMaybe((Function) new Function() {
                 public final Maybe resolve(PredictResult predictResult) {
                    Intrinsics.checkParameterIsNotNull(predictResult, "predictResult");
                    return resolveClassificationStatic(ImagePredictRepositoryImpl.this, image, predictResult);
                 }

                 public Object apply(Object o) {
                    return this.resolve((PredictResult)o);
                 }
              }).doOnSuccess(new ProcessingLogConsumer(image));
      Function1 errorPrinter = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, (Object)null);
      // When stackTracePrinter$default returns null, doOnError receives null instead of a
      // StackTraceConsumer.
      Maybe result = maybe.doOnError((Consumer) (errorPrinter != null ? new StackTraceConsumer(errorPrinter) : null));
      Intrinsics.checkExpressionValueIsNotNull(result, "getDownscaledBitmap(imag\u2026owable.printStackTrace())");
      return result;
   }

   /**
    * An ImageSize is produced only when the file passes ImageSizeOnSubscribe's scheme, existence,
    * length and bounds checks. ReturnImageMapper then swaps that size for the image itself.
    */
   public Single<BucketImage> checkImageSize(final BucketImage image) {
      Intrinsics.checkParameterIsNotNull(image, "image");
      Single single = this.getImageSize(image)
              .map(new ReturnImageMapper<Object, BucketImage>(image));
      Function1 errorPrinter = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, (Object)null);
      Single result = single.doOnError((Consumer) (errorPrinter != null ? new StackTraceConsumer(errorPrinter) : null));
      Intrinsics.checkExpressionValueIsNotNull(result, "getImageSizeSingle(image\u2026owable.printStackTrace())");
      return result;
   }
   /**
    * These static forwarders let the anonymous mappers in getDownscaledBitmap, classifyBitmap and
    * classifyIfCropable reach the private methods.
    */
   public static final Bitmap downscaleBitmapStatic(ImagePredictRepositoryImpl target, BucketImage image, Bitmap bitmap, ImageSize size) {
      return target.downscaleBitmap(image, bitmap, size);
   }
   public static final Single loadScaledBitmapStatic(ImagePredictRepositoryImpl target, BucketImage image, int sampleSize) {
      return target.loadScaledBitmap(image, sampleSize);
   }
   public static final Maybe resolveClassificationStatic(ImagePredictRepositoryImpl target, BucketImage image, PredictResult predictResult) {
      return target.resolveClassification(image, predictResult);
   }
   /**
    * Takes the largest power of two not above the smaller of the two integer ratios, and never
    * less than 1. Example: 4000x3000 against 224x224 gives min(13, 17) = 13, and highestOneBit
    * gives 8. A 100x100 image gives 0, which is raised to 1. The targetSize sides must be nonzero.
    */
   private final int calcInSampleSize(ImageSize imageSize, ImageSize targetSize) {
      return Math.max(1, Integer.highestOneBit(Math.min(imageSize.getHeight() / targetSize.getHeight(), imageSize.getWidth() / targetSize.getWidth())));
   }
   public static final Single classifyBitmapStatic(ImagePredictRepositoryImpl target, BucketImage image, Bitmap bitmap) {
      return target.classifyBitmap(image, bitmap);
   }

   public static final int calcInSampleSizeStatic(ImagePredictRepositoryImpl target, ImageSize imageSize, ImageSize targetSize) {
      return target.calcInSampleSize(imageSize, targetSize);
   }
   public static final ImageClassifier getClassifierStatic(ImagePredictRepositoryImpl target) {
      return target.getClassifier();
   }
   public static final ImageSize getInputSize() {
      return INPUT_SIZE;
   }
   /**
    * Returns the ALL_LABELS array itself, not a copy, so writes to it would change the labels the
    * classifier reports.
    */
   public static final String[] getLabels() {
      return ALL_LABELS;
   }
   public ImagePredictRepositoryImpl(final Context context, SchedulerProvider schedulers) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
      this.schedulers = schedulers;
      // Only the delegate is created here; the ImageClassifier is obtained through getValue() in
      // getClassifier.
      this.classifier$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)(new NeuralNetworkInitializer(context)));
   }

   static {
      INPUT_SIZE = new ImageSize(224, 224);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
