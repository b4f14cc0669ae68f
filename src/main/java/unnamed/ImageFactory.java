/*
 * Reads an image's pixel size from a content Uri without decoding pixels, then swaps width and
 * height when EXIF marks the image as rotated a quarter turn or transposed. The Uri is opened
 * twice, once for the bounds decode and once for EXIF, and each stream is closed in its own
 * finally. Any failure is logged and yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.mitavik.mobile.utils.StreamUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageFactory {

    public static Size getImageSize(Context context, Uri uri) {
        InputStream ins = null;
        try {
            ins = context.getContentResolver().openInputStream(uri);
            if (ins != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read; decodeStream fills outWidth and outHeight and returns
                // no bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(ins, null, options);
                if (options.outWidth < 1 || options.outHeight < 1) {
                    Logger.error("ImageFactory",
                            "Failed to load size for image=" + uri);
                    return null;
                }
                // A fresh stream is opened because the bounds decode has already read from the
                // first one.
                ExifInterface exif = openExif(context, uri);
                final int orientation = exif.getAttributeInt("Orientation", 0);
                // A missing tag reads as 0 and keeps the size; values 5 to 8 swap it, so a stored
                // 4000x3000 image with orientation 6 is reported as 3000x4000.
                switch (orientation) {
                    // width and height swap
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        return new Size(options.outHeight, options.outWidth);
                    default:
                        return new Size(options.outWidth, options.outHeight);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("ImageFactory", "File " + uri + " is not found.", e);
        } catch (IOException e) {
            Log.e("ImageFactory", "Failed to extract EXIF orientation.", e);
        } finally {
            StreamUtils.close(ins);
        }
        // Also reached when the resolver returns no stream or reading EXIF fails.
        return null;
    }

    private static ExifInterface openExif(Context context, Uri uri) throws IOException {
        InputStream ins = null;
        try {
            ins = context.getContentResolver().openInputStream(uri);
            if (ins != null) {
                return new ExifInterface(ins);
            } else {
                throw new IOException("No input stream found for uri=" + uri);
            }
        } catch (FileNotFoundException e) {
            Logger.error("ImageFactory", "File " + uri + " is not found.", e);
            // Logged here and rethrown, so getImageSize logs the same failure again before
            // returning null.
            throw e;
        } catch (IOException e) {
            Logger.error("ImageFactory", "Failed to extract EXIF orientation.", e);
            throw e;
        } finally {
            StreamUtils.close(ins);
        }
    }
}
