/*
 * Loads a picture from a content Uri into a Preview sized for display, and also offers quiet
 * stream closing and a switch to software rendering for a view. ImageLoader copies the source into
 * a fixed temp file, reads its EXIF orientation, measures the bounds, decodes with a power-of-two
 * sample size and rotates the bitmap upright. The Uri, decode options and preview live in fields
 * for the length of one loadImage(Uri) call, which lets cancelLoadImage reach the Options of the
 * decode in progress. Failures surface as ImageLoaderException and cancellation as
 * CancellationException.
 */
package com.mitavik.mobile.textgrabber.utils;

import com.mitavik.mobile.utils.StreamUtils;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;

public class ImageUtils {
    /**
     * Any Throwable from close is swallowed, not only IOException; a null argument is ignored.
     */
    public static void closeSilently(final Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (final Throwable t) { /* do nothing */ }
        }
    }

    /**
     * Evaluated once when the class loads; setLayerType exists only from this API level on.
     */
    private static final boolean HONEYCOMB_OR_GREATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    /**
     * Shared by all calls and views once the first lookup succeeds.
     */
    private static Method _setLayerTypeMethod = null;
    
    public static void disableHarwareAcceleration(View view){
        if (HONEYCOMB_OR_GREATER == false) return;
        
        disableHWAcceleration(view);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void disableHWAcceleration(View view){
        if (_setLayerTypeMethod == null) {
            try {
                Class<? extends View> viewClass = view.getClass();
                // getMethod finds the public setLayerType inherited from View, so the class of the
                // first view passed serves for later views too; a failed lookup leaves the cache
                // null and the call does nothing.
                _setLayerTypeMethod = viewClass.getMethod("setLayerType", int.class, Paint.class);
            } catch (SecurityException e) {
            } catch (NoSuchMethodException e) {
            }
        }
        if (_setLayerTypeMethod != null) {
            try {
                // Requests a software layer with a null Paint; invocation errors are dropped and
                // the view keeps its current rendering.
                _setLayerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Reports load failures; the two-argument form keeps the underlying cause.
     */
    public final static class ImageLoaderException extends Exception {
        private static final long serialVersionUID = -8569052327420319850L;

        public ImageLoaderException(final String detailMessage) {
            super(detailMessage);
        }

        public ImageLoaderException(final String detailMessage, final Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public final static class ImageLoader {
        public ImageLoader(final Context context) {
            _contentResolver = context.getContentResolver();
        }

        /**
         * Sets the per-call fields, runs loadImage(), then clears the Uri and Options so a later
         * cancelLoadImage does nothing.
         */
        public Preview loadImage(final Uri imageUri) throws ImageLoaderException, CancellationException {
            Log.v(TAG, "loadImage(" + imageUri + ")");

            _imageUri = imageUri;
            // Must exist before decoding because calculateInSampleSize stores the raw image size
            // on it.
            _preview = new Preview();

            try {
                return loadImage();
            } finally {
                _imageUri = null;
                _options = null;
            }
        }

        /**
         * Copies the Uri's content in 1 KB chunks into the fixed capture.jpg under the temp photos
         * path, overwriting the previous copy. Returns null on failure; loadImage then fails on
         * the null file and reports an ImageLoaderException.
         */
        private File createLocalCopy(final Uri uri) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            File captureFile = null;
            try {
                captureFile = new File(PathUtils.getTempPhotosPath(),
                        CAPTURED_FILE_NAME);
                if (!captureFile.exists()) {
                    captureFile.getParentFile().mkdirs();
                    captureFile.createNewFile();
                }
                // When the Uri already points at the capture file, opening it for writing would
                // empty the file being read, so it is returned unchanged.
                if (captureFile.getPath().equals(uri.getPath())) {
                    return captureFile;
                }
                inputStream = _contentResolver.openInputStream(uri);
                outputStream = new FileOutputStream(captureFile);
                byte[] buffer = new byte[1024];
                int bytesRead;
                while (true) {
                    bytesRead = inputStream.read(buffer);
                    if (-1 == bytesRead) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, "createLocalCopy failed", e);
                return null;
            } catch (IOException e) {
                Log.e(TAG, "createLocalCopy failed", e);
                return null;
            } finally {
                StreamUtils.close(inputStream);
                StreamUtils.close(outputStream);
            }
            return captureFile;
        }

        /**
         * Reads the orientation, then decodes twice: bounds only, then pixels at the computed
         * sample size. Returns null when decoding yields no bitmap, which includes a cancelled
         * decode.
         */
        private Preview loadAndRotateImageByPath(final String filepath) throws OutOfMemoryError {
            int orientation;
            _options = new Options();
            try {
                ExifInterface exif = new ExifInterface(filepath);
                orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                // EXIF codes map to clockwise degrees; flips, transposes and undefined all count
                // as 0.
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;

                default:
                    orientation = 0;
                }

            } catch (IOException e) {
                // Unreadable EXIF falls back to no rotation rather than failing the load.
                orientation = 0;
            }
            // First decode with inJustDecodeBounds=true to check dimensions
            _options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, _options);
            
            // Calculate inSampleSize
            _options.inSampleSize = calculateInSampleSize(_options);
            
            // Decode bitmap with inSampleSize set
            _options.inJustDecodeBounds = false;
            Bitmap image = null;
            image = BitmapFactory.decodeFile(filepath, _options);
            if (image == null) {
                return null;
            }

            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation);
                // With a 90 or 270 degree matrix the new bitmap has width and height swapped;
                // filtering smooths the rotated pixels.
                Bitmap imageRotated = Bitmap.createBitmap(image, 0, 0,
                        image.getWidth(), image.getHeight(), matrix, true);
                image = imageRotated;
            }

            _preview.setPreviewBitmap(image);
            _preview.setRotation(orientation);
            // Scale is the sample factor: with 8, each preview pixel covers 8x8 source pixels.
            _preview.setScale(_options.inSampleSize);

            return _preview;
        }

        /**
         * Works only while loadImage(Uri) is running, because that call clears _options
         * afterwards; the decode then returns null and loadImage reports a CancellationException.
         */
        public void cancelLoadImage() {
            Log.v(TAG, "cancelLoadImage()");
            if (_options != null) {
                _options.requestCancelDecode();
                Log.d(TAG, "requestCancelDecode() called");
            }
        }

        /**
         * Catches any Throwable, including an OutOfMemoryError from decoding, and rethrows it as
         * ImageLoaderException. A null preview afterwards means either a cancel, detected through
         * the Options cancel flag, or a file that would not decode. The preview's Uri points at
         * the local copy, not the source Uri.
         */
        public Preview loadImage() throws ImageLoaderException, CancellationException {
            Log.v(TAG, "loadImage()");

            InputStream is = null;
            try {
                File captureFile = createLocalCopy(_imageUri);
                _preview = loadAndRotateImageByPath(captureFile.getPath());
                if (_preview != null) {
                    _preview.setImageUri(Uri.fromFile(captureFile));
                }
            } catch (final Throwable t) {
                throw new ImageLoaderException("Failed to load image: " + _imageUri, t);
            } finally {
                closeSilently(is);
            }

            if (_preview == null) {
                if (_options.mCancel) {
                    throw new CancellationException("Loading image cancelled: " + _imageUri);
                } else {
                    throw new ImageLoaderException("Failed to load image: " + _imageUri);
                }
            }

            Log.d(TAG, "Image loaded successfully");
            return _preview;
        }

        /**
         * For 4000x3000: 48,000,000 bytes against 2048*2048 = 4,194,304 gives a ratio of about
         * 11.4, a square root of 3.38 and a ceiling of 4, and the loop returns 8. Any image of at
         * most 1,048,576 pixels (ratio up to 1) still yields 2, and zero bounds from a failed
         * measure yield 1.
         */
        private int calculateInSampleSize(final Options options) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            _preview.setImageSize(width, height);
            int inSampleSize = 1;
            // Memory eat in Byte
            double memoryForBitmap = height * 4 * width;

            double maxMemoryForBitmap4 =  MAX_TEXTURE_SIZE * MAX_TEXTURE_SIZE;
            Log.d(TAG, ""+Math.sqrt(memoryForBitmap/maxMemoryForBitmap4));
            int inSampl = (int) Math.ceil(Math.sqrt(memoryForBitmap/maxMemoryForBitmap4));
            // Find the smallest power of 2 that is > inSampl
            while (1 <= inSampl) {
                inSampleSize *= 2;
                inSampl /= 2;
            }
            return inSampleSize;
        }
        
        /**
         * Set for each load and cleared afterwards; null means there is no decode to cancel.
         */
        private Options _options = null;
        private final ContentResolver _contentResolver;
        /**
         * Side length in pixels that sets the decode budget in calculateInSampleSize.
         */
        private final static int MAX_TEXTURE_SIZE = 2048;
        private Uri _imageUri = null;
        private Preview _preview;
    }

    private static final String TAG = "ImageUtils.ImageLoader";
    private static final String CAPTURED_FILE_NAME = "capture.jpg";
}
