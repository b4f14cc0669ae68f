package com.mitavik.mobile.gallery.imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mitavik.mobile.utils.StreamUtils;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class to process bitmap with exif orientation.
 */
public class ExifBitmap {
    private static final String TAG = "ExifBitmap";
    private static final int BUFFER_SIZE = 32 * 1024;
    private final byte[] mData;

    /**
     * Creates new instance of {@link ExifBitmap}.
     * @param input image input stream.
     * @throws IOException if there were errors reading or closing input stream.
     */
    public ExifBitmap(@NonNull InputStream input) throws IOException {
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new BufferedInputStream(input);
            bos = new ByteArrayOutputStream();
            int length;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            mData = bos.toByteArray();
        } finally {
            StreamUtils.close(bis);
            StreamUtils.close(bos);
        }
    }

    /**
     * Creates new instance of {@link ExifBitmap}.
     * @param data image content.
     */
    public ExifBitmap(@NonNull byte[] data) {
        mData = data;
    }

    @Nullable
    public Bitmap toBitmap() {
        return toBitmap(new BitmapFactory.Options());
    }

    /**
     * Processes image content and returns exif-processed bitmap (rotates if need).
     *
     * @return exif-processed bitmap or null if the image could not be read
     */
    @Nullable
    public Bitmap toBitmap(@NonNull BitmapFactory.Options options) {
        long compressStartTime = SystemClock.uptimeMillis();
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            bis = new BufferedInputStream(new ByteArrayInputStream(mData), BUFFER_SIZE);

            long orientationStartTime = SystemClock.uptimeMillis();
            int orientation = new ImageHeaderParser(bis).getOrientation();
            long orientationDuration = SystemClock.uptimeMillis() - orientationStartTime;

            Log.i(TAG, "EXIF orientation parsed in " + orientationDuration + "ms");
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length, options);
            if (bitmap == null) {
                throw new IOException("Decoded bitmap is null");
            }

            // The decoded source is released once a rotated copy has been created.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    Bitmap rotated = rotate(bitmap, 90);
                    bitmap.recycle();
                    return rotated;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    Bitmap rotated = rotate(bitmap, 180);
                    bitmap.recycle();
                    return rotated;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    Bitmap rotated = rotate(bitmap, 270);
                    bitmap.recycle();
                    return rotated;
                }
                default:
                    Log.i(TAG, "Exif orientation will not be changed.");
                    return bitmap;
            }
        } catch (IOException e) {
            Log.e(TAG, "Input/output error", e);
            return null;
        } finally {
            StreamUtils.close(bis);
            long compressDuration = SystemClock.uptimeMillis() - compressStartTime;
            Log.i(TAG, "Compressed in " + compressDuration + "ms");
        }
    }

    @NonNull
    private Bitmap rotate(@NonNull Bitmap bitmap, int degrees) throws OutOfMemoryError {
        long startTime = SystemClock.uptimeMillis();
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Log.i(TAG, "Bitmap width=" + width + "; height=" + height);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } finally {
            long duration = SystemClock.uptimeMillis() - startTime;
            Log.i(TAG, "Bitmap rotated in " + duration + "ms");
        }
    }

    /**
     * Processes image content and writes result to output stream.
     *
     * @param format the format of the compressed image
     * @param quality Hint to the compressor, 0-100. 0 meaning compress for
     *                small size, 100 meaning compress for max quality. Some
     *                formats, like PNG which is lossless, will ignore the
     *                quality setting
     * @param stream the outputstream to write the compressed data.
     * @return true if successfully compressed to the specified stream.
     * @throws IOException if there were errors reading or closing input stream.
     * @throws java.lang.OutOfMemoryError if there were errors during creating the bitmap
     */
    public boolean compress(@NonNull Bitmap.CompressFormat format, int quality, @NonNull OutputStream stream) throws IOException, OutOfMemoryError {
        Bitmap bitmap = toBitmap();
        if (bitmap == null) {
            throw new IOException("Bitmap is null");
        }
        try {
            return bitmap.compress(format, quality, stream);
        } finally {
            bitmap.recycle();
        }
    }
}
