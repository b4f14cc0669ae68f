/*
 * Decodes an BucketImage's file into an ARGB_8888 bitmap at the given sample size and emits it.
 * Before decoding it runs the same scheme, existence and non-zero length checks as
 * ImageSizeOnSubscribe, each failing with an IOException. Two debug lines time the checks and the
 * decode separately. The emitted bitmap is owned downstream: getDownscaledBitmap passes it to
 * downscaleBitmap, which recycles it.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.SingleEmitter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

final class BitmapLoadOnSubscribe<T> implements SingleOnSubscribe<T> {
   final BucketImage image;
   final int sampleSize;

   BitmapLoadOnSubscribe(BucketImage image, int sampleSize) {
      this.image = image;
      this.sampleSize = sampleSize;
   }

   public final void subscribe(SingleEmitter emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");
      Uri imagePath = this.image.getData();
      long startTime = System.nanoTime();
      String msg;
      if (!Intrinsics.areEqual("file", imagePath.getScheme())) {
         if (!emitter.isDisposed()) {
            msg = "Image(data=" + imagePath + ") is not a valid file";
            emitter.onError((Throwable)(new IOException(msg)));
         }
      } else {
         File imageFile = new File(imagePath.getPath());
         if (!imageFile.exists() && !emitter.isDisposed()) {
            msg = "File=" + imageFile + " is not exists";
            emitter.onError((Throwable)(new IOException(msg)));
         } else if (imageFile.length() < 1L && !emitter.isDisposed()) {
            msg = "File=" + imageFile + " is empty";
            emitter.onError((Throwable)(new IOException(msg)));
         } else {
            long time = System.nanoTime() - startTime;
            Logger.debug("ImagePredictRepositoryImpl", "Bitmap file checks passed in " + time + " ns (" + TimeUnit.NANOSECONDS.toMillis(time) + " ms) for " + imagePath);
            // The timer restarts here so that the second log measures only the decode.
            startTime = System.nanoTime();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 uses 4 bytes per pixel, so a 500x375 decode takes 750000 bytes.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // sampleSize comes from calcInSampleSize and is a power of two of at least 1. A value
            // of 8 makes each side about an eighth, so 4000x3000 decodes to about 500x375.
            options.inSampleSize = this.sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            time = System.nanoTime() - startTime;
            int currentSampleSize = this.sampleSize;
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            Logger.debug("ImagePredictRepositoryImpl", "Bitmap loaded in sample size = " + currentSampleSize + " (" + bitmap.getWidth() + ", " + bitmap.getHeight() + ") in " + time + " ns (" + TimeUnit.NANOSECONDS.toMillis(time) + " ms) for " + imagePath);
            // The bitmap is emitted only when emitter.isDisposed() returns false.
            if (!emitter.isDisposed()) {
               emitter.onSuccess(bitmap);
            }
         }
      }
   }
}
