/*
 * Checks that an BucketImage's data Uri names a readable, non-empty file and emits its pixel size as
 * an ImageSize. Every failure is sent to emitter.u as an IOException. The checks run in order: file
 * scheme, existence, non-zero length, then a bounds-only decode. Each emission happens only when
 * emitter.isDisposed() returns false.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.SingleEmitter;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

final class ImageSizeOnSubscribe<T> implements SingleOnSubscribe<T> {
   final BucketImage image;

   ImageSizeOnSubscribe(BucketImage image) {
      this.image = image;
   }

   public final void subscribe(SingleEmitter emitter) {
      Intrinsics.checkParameterIsNotNull(emitter, "emitter");
      Uri imagePath = this.image.getData();
      long startTime = System.nanoTime();
      String msg;
      // Rejects the Uri when Intrinsics.areEqual("file", its scheme) is false, before any File is built.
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
            // Only the bounds are decoded, no pixel memory is allocated
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The returned bitmap is ignored; only outWidth and outHeight in options are read.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            long time = System.nanoTime() - startTime;
            Logger.debug("ImagePredictRepositoryImpl", "Image size = (" + options.outWidth + ", " + options.outHeight + ") detected in " + time + " ns (" + TimeUnit.NANOSECONDS.toMillis(time) + " ms) for " + imagePath);
            if (!emitter.isDisposed()) {
               // A side below 1 means the bounds could not be read, for instance when the file is
               // not an image, and this becomes an IOException.
               if (options.outWidth >= 1 && options.outHeight >= 1) {
                  emitter.onSuccess(new ImageSize(options.outWidth, options.outHeight));
               } else {
                  msg = "Failed to load size for image=" + imageFile;
                  emitter.onError((Throwable)(new IOException(msg)));
               }
            }
         }
      }
   }
}
