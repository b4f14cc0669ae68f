/*
 * Builds the ImageClassifier from the asset "CropableClassifierV1.tflite" with ALL_LABELS, a
 * 224x224x3 input named "input_1" and float input. Any Throwable, such as a missing asset, is
 * logged and turned into null, which classifyBitmap reports as a NullPointerException.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NeuralNetworkInitializer extends Lambda implements Function0 {
   final Context  context;

   NeuralNetworkInitializer(Context context) {
      super(0);
      this.context = context;
   }

   public final ImageClassifier   createClassifier() {


      try {
         ImageClassifier classifier = new ImageClassifier(this.context, "CropableClassifierV1.tflite", ImagePredictRepositoryImpl.getLabels(), 224, 224, 3, "input_1", false);
         return classifier;
      } catch (Throwable err) {
         Logger.error("ImagePredictRepositoryImpl", "Failed to initialize neural network", err);
         return null;
      }
   }

   public Object invoke() {
      return this.createClassifier();
   }
}
