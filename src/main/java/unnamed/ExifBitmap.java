/*
 * Buffers an image's encoded bytes in memory and decodes them into an RGB_565 Bitmap turned
 * upright according to the EXIF orientation tag. The constructor drains the stream once; each
 * decode re-reads the stored bytes, parsing EXIF from one stream, then decoding the array and
 * rotating by 90, 180 or 270 degrees when the tag asks. compress chains decode with
 * Bitmap.compress and recycles the decoded bitmap afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.util.Log;

import com.mitavik.mobile.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the encoded bytes of an image and provides {@link #decodeWithExif(BitmapFactory.Options)}
 * that decodes them, taking {@link ExifInterface#TAG_ORIENTATION} information into account.
 */
public class ExifBitmap {
    private static final String TAG = "ExifBitmap";

    private final byte[] imageBytes;

    public ExifBitmap(InputStream in) throws IOException {
        BufferedInputStream bs = null;
        ByteArrayOutputStream output = null;
        try {
            bs = new BufferedInputStream(in);
            output = new ByteArrayOutputStream();
            // Copies in 32 KiB chunks until read returns -1, so the whole image must fit in
            // memory.
            final byte[] buffer = new byte[32 * 1024];
            int read;

            while ((read = bs.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            imageBytes = output.toByteArray();
        } finally {
            StreamUtils.close(bs);
            StreamUtils.close(output);
        }
    }

    /**
     * Returns a new bitmap rotated by the given degrees; the input is left intact for the caller
     * to recycle, and an OutOfMemoryError from createBitmap propagates after the timing log.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotation) throws OutOfMemoryError {
        final long tf = SystemClock.uptimeMillis();
        try {
            final int w = bitmap.getWidth(), h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(rotation);
            Log.i(TAG, "Bitmap width=" + w + "; height=" + h);
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        } finally {
            final long tl = SystemClock.uptimeMillis();
            Log.i(TAG, "Bitmap rotated in " + (tl - tf) + "ms");
        }
    }

    public Bitmap decodeWithExif(BitmapFactory.Options dopts) {
        final long tm = SystemClock.uptimeMillis();
        BufferedInputStream s = null;
        Bitmap bitmap = null;
        try {
            final int orientation;
            {
                // EXIF is read from a separate stream over the stored bytes, so decodeByteArray
                // still sees the full array; a missing tag reads as ORIENTATION_NORMAL.
                s = new BufferedInputStream(new ByteArrayInputStream(imageBytes), 32 * 1024);
                long t = SystemClock.uptimeMillis();
                orientation = new ExifInterface(s).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Log.i(TAG, "EXIF orientation parsed in " + (SystemClock.uptimeMillis() - t) + "ms");
            }
            // Overwrites the caller's preferred config, so any config set in dopts is ignored and
            // each pixel takes 2 bytes.
            dopts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, dopts);
            // A null decode, like an EXIF read error, ends in the IOException handler, and the
            // method returns null.
            if (bitmap == null) {
                throw new IOException("Decoded bitmap is null");
            }
            // Only the three pure rotations are handled; normal, undefined or mirrored values fall
            // to default and the bitmap is returned as decoded. After a rotation only the copy is
            // returned, so the unrotated bitmap is recycled.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    final Bitmap rotated = rotateBitmap(bitmap, 90);
                    bitmap.recycle();
                    return rotated;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    final Bitmap rotated = rotateBitmap(bitmap, 180);
                    bitmap.recycle();
                    return rotated;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    final Bitmap rotated = rotateBitmap(bitmap, 270);
                    bitmap.recycle();
                    return rotated;
                }
                default: {
                    Log.i(TAG, "Exif orientation will not be changed.");
                    return bitmap;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Input/output error", e);
            return null;
        } finally {
            StreamUtils.close(s);

            final long te = SystemClock.uptimeMillis();
            // The logged time covers the whole decode, including the EXIF parse and any rotation.
            Log.i(TAG, "Compressed in " + (te - tm) + "ms");
        }
    }

    /**
     * Returns Bitmap.compress's result; the decoded bitmap is recycled in every case, and a failed
     * decode surfaces as an IOException rather than false.
     */
    public boolean compress(Bitmap.CompressFormat type, int quality, OutputStream stream) throws IOException, OutOfMemoryError {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            throw new IOException("Bitmap is null");
        }
        try {
            return bitmap.compress(type, quality, stream);
        } finally {
            bitmap.recycle();
        }
    }

    public Bitmap decode() {
        return decodeWithExif(new BitmapFactory.Options());
    }
}
