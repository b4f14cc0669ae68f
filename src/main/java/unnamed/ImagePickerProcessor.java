/*
 * Copies or converts a picked image into a new JPEG file under a destination directory and returns
 * that file's Uri, or null. The source's lowercased MIME type picks the path: PNG is decoded
 * through ExifBitmap and re-encoded as JPEG at quality 100, while JPEG bytes are copied unchanged;
 * any other type, and any failure, yields null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.mitavik.mobile.utils.StreamUtils;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerProcessor {
    private static final String TAG = "ImagePickerProcessor";

    public static Uri convertToJpeg(Context context, Uri destinationDirectory, Uri source) {
        // The file name is the current time in milliseconds, so a call at 12345 ms writes
        // 12345.jpg; two calls in the same millisecond get the same name.
        Uri destination = Uri.withAppendedPath(destinationDirectory, String.format("%1$s.jpg", System.currentTimeMillis()));
        final ContentResolver resolver = context.getContentResolver();
        final String mimeType = TextUtilsExt.toLowerCase(FileUtils.getMimeType(resolver, source));
        Log.i(TAG, "Uri=" + source + " has mime type=" + mimeType);
        if (TextUtilsExt.equals(mimeType, "image/png")) {
            // convert image type from png to jpg
            if (convertPngToJpeg(resolver, source, destination)) {
                return destination;
            }
        } else if (TextUtilsExt.equals(mimeType, "image/jpg") || TextUtilsExt.equals(mimeType, "image/jpeg")) {
            // jpeg images are copied as they are
            if (copyJpegFile(resolver, source, destination)) {
                return destination;
            }
        }

        return null;
    }

    /**
     * Convert png to jpeg image without resize.
     *
     * @param source      must not be null
     * @param destination must not be null
     */
    private static boolean convertPngToJpeg(ContentResolver resolver, Uri source, Uri destination) {
        FileOutputStream fos = null;
        InputStream in = null;
        try {
            // canWrite stays true only if any missing parent directories and the file itself are
            // created; createNewFile is still tried after a failed mkdirs, but the result is then
            // false.
            boolean canWrite = true;
            // Only the Uri's path is used, taken as a local file path.
            File f = new File(destination.getPath());
            final File parentDirectory = f.getParentFile();

            if (!parentDirectory.exists()) {
                canWrite = canWrite && parentDirectory.mkdirs();
            }
            if (!f.exists()) {
                canWrite = f.createNewFile() && canWrite;
            }
            if (canWrite) {
                in = resolver.openInputStream(source);
                if (in == null) {
                    throw new IOException("Failed to open input stream via ContentResolver");
                }

                fos = new FileOutputStream(f);
                final ExifBitmap exifBitmap = new ExifBitmap(in);
                // Encoding goes through ExifBitmap, so the JPEG is written from an RGB_565 decode,
                // turned upright if the source carries an EXIF rotation.
                boolean success = exifBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (success) {
                    return true;
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "Out of memory error during converting png image to jpeg.", e);
        } catch (IOException e) {
            Log.e(TAG, "Input/output exception during converting png image to jpeg.", e);
        } finally {
            StreamUtils.close(in);
            StreamUtils.close(fos);
        }

        return false;
    }

    /**
     * Succeeds only if FileUtils reports a successful write and the destination file then exists;
     * a null stream from the resolver counts as an I/O failure and yields false.
     */
    private static boolean copyJpegFile(ContentResolver resolver, Uri source, Uri destination) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(source);
            if (in == null) {
                throw new IOException("Failed to open input stream via ContentResolver");
            }
            if (FileUtils.writeStreamToFile(in, destination) && FileUtils.isFileExists(destination)) {
                return true;
            }
        } catch (IOException e) {
            Log.e(TAG, "Input/output exception during copying jpeg file.", e);
        } finally {
            StreamUtils.close(in);
        }
        return false;
    }
}
