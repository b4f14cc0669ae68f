package com.mitavik.mobile.gallery.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.mitavik.mobile.utils.FileUtils;
import com.mitavik.mobile.utils.StreamUtils;
import com.sylavan.twinkle.utils.AsyncAutoCompleteHandler;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepare images from device gallery (jpeg or png) for the application.
 * Check the mime type of the selected image and run {@link #processPng(ContentResolver, Uri, Uri)}
 * or {@link #processJpeg(ContentResolver, Uri, Uri)} method depending on the mime type.
 * <p>
 * Png images are converted to jpeg with
 * {@link ExifBitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 * </p>
 * <p>
 * Jpeg image files are copied to the app directory with {@link FileUtils#copy(InputStream, Uri)}.
 * </p>
 * After processing all images dispatch result to the {@link ImagePicker.Callbacks}
 */
public class ImagePickerProcessor implements AsyncAutoCompleteHandler.OnHandleEventListener<ImagePickerProcessor.Message> {
    private static final String NAME = "ImagePickerProcessor";
    private static final int MSG_TAKE_IMAGES = 1;
    private static long sLastFileTime;

    private static synchronized long nextFileTime() {
        sLastFileTime = Math.max(System.currentTimeMillis(), sLastFileTime + 1);
        return sLastFileTime;
    }

    private final Context mContext;

    private final AsyncAutoCompleteHandler<Message> mAsyncHandler;
    private final Handler mResultHandler;

    @Nullable
    private ImagePicker.Callbacks mCallbacks;

    public ImagePickerProcessor(@NonNull Context context) {
        mContext = context;
        mAsyncHandler = new AsyncAutoCompleteHandler<>(NAME);
        mAsyncHandler.setOnHandleEventListener(this);
        mResultHandler = new Handler(Looper.getMainLooper());
    }

    public void setCallbacks(@Nullable ImagePicker.Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Sends a message to a background stream to process the images.
     */
    public void onTakeImages(@NonNull List<Uri> stream, @NonNull Uri destinationDir) {
        Message msg = new Message();
        msg.what = MSG_TAKE_IMAGES;
        msg.stream = stream;
        msg.destinationDir = destinationDir;
        mAsyncHandler.post(msg);
    }

    @Override
    public void onHandleEvent(Message event) {
        if (event.what == MSG_TAKE_IMAGES) {
            onHandleTakeImages(event.stream, event.destinationDir);
        }
    }

    /**
     * Sends a message to the process image via {@link #processImage(Context, Uri, Uri)}
     * and then sends the result to the main thread
     *
     * @param uris uris of images
     */
    @WorkerThread
    private void onHandleTakeImages(@NonNull List<Uri> uris, @NonNull Uri destinationDir) {
        try {
            List<Uri> destinationUris = new ArrayList<>();
            int processedImagesCount = 0;
            dispatchProgress(processedImagesCount);
            for (Uri sourceUri : uris) {
                Uri destinationUri = processImage(mContext, destinationDir, sourceUri);
                if (destinationUri != null) {
                    destinationUris.add(destinationUri);
                } else {
                    Log.w(NAME, "Failed to import image from uri=" + sourceUri);
                }
                processedImagesCount++;
                dispatchProgress(processedImagesCount);
            }
            dispatchImagesSelected(destinationUris);
        } catch (Exception e) {
            Log.e(NAME, "Exception occurs during processing images from gallery.", e);
            dispatchImagesError();
        }
    }

    /**
     * Processes png images and copies result file from gallery to the application directory.
     * Processes jpeg images and copies file from gallery.
     *
     * @return Destination Uri or null if image is not correctly processed
     */
    @Nullable
    public static Uri processImage(@NonNull Context context, @NonNull Uri destination, @NonNull Uri sourceUri) {
        long microTime = nextFileTime();
        String fileName = String.format("%1$s.jpg", microTime);
        Uri destinationUri = Uri.withAppendedPath(destination, fileName);

        ContentResolver contentResolver = context.getContentResolver();
        String mimeType = TextUtilsExt.toLowerCase(FileUtils.getMimeType(contentResolver, sourceUri));

        Log.i(NAME, "Uri=" + sourceUri + " has mime type=" + mimeType);
        if (TextUtilsExt.equals(mimeType, "image/png")) {
            if (processPng(contentResolver, sourceUri, destinationUri)) {
                return destinationUri;
            }
        } else if (TextUtilsExt.equals(mimeType, "image/jpg") || TextUtilsExt.equals(mimeType, "image/jpeg")) {
            if (processJpeg(contentResolver, sourceUri, destinationUri)) {
                return destinationUri;
            }
        }
        return null;
    }

    /**
     * Converts image from png to jpeg and save it to the application directory.
     *
     * @param resolver       to work with content of the image file.
     * @param sourceUri      gallery file uri.
     * @param destinationUri destination file uri.
     */
    private static boolean processPng(@NonNull ContentResolver resolver, @NonNull Uri sourceUri,
                                      @NonNull Uri destinationUri) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File destinationFile = new File(destinationUri.getPath());
            File destinationDirectory = destinationFile.getParentFile();
            boolean hasDirectory = destinationDirectory.exists() || destinationDirectory.mkdirs();
            boolean hasFile = destinationFile.exists() || destinationFile.createNewFile();
            if (!hasDirectory || !hasFile) {
                return false;
            }
            inputStream = resolver.openInputStream(sourceUri);
            if (inputStream == null) {
                throw new IOException("Failed to open input stream via ContentResolver");
            }
            fileOutputStream = new FileOutputStream(destinationFile);

            ExifBitmap rotatedBitmap = new ExifBitmap(inputStream);
            if (rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                return true;
            }
        } catch (OutOfMemoryError e) {
            Log.e(NAME, "Out of memory error during converting png image to jpeg.", e);
        } catch (IOException e) {
            Log.e(NAME, "Input/output exception during converting png image to jpeg.", e);
        } finally {
            StreamUtils.close(inputStream);
            StreamUtils.close(fileOutputStream);
        }
        return false;
    }

    /**
     * Copies image from gallery to the application directory.
     *
     * @param resolver       to work with content of the image file.
     * @param sourceUri      gallery file uri.
     * @param destinationUri destination file uri.
     */
    private static boolean processJpeg(@NonNull ContentResolver resolver, @NonNull Uri sourceUri,
                                       @NonNull Uri destinationUri) {
        InputStream inputStream = null;
        try {
            inputStream = resolver.openInputStream(sourceUri);
            if (inputStream == null) {
                throw new IOException("Failed to open input stream via ContentResolver");
            }
            if (FileUtils.copy(inputStream, destinationUri) && FileUtils.exists(destinationUri)) {
                return true;
            }
        } catch (IOException e) {
            Log.e(NAME, "Input/output exception during copying jpeg file.", e);
        } finally {
            StreamUtils.close(inputStream);
        }
        return false;
    }

    private void dispatchProgress(final int processedImagesCount) {
        mResultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.onImagesProgress(processedImagesCount);
                }
            }
        });
    }

    /**
     * Send image list to the main thread through the {@link ImagePicker.Callbacks#onImagesSelected(List)} method
     *
     * @param uris uris of images from the gallery
     */
    private void dispatchImagesSelected(@NonNull final List<Uri> uris) {
        mResultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.onImagesSelected(uris);
                }
            }
        });
    }

    private void dispatchImagesError() {
        mResultHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.onImageSelectionError(ImagePicker.ERROR_CODE_UNKNOWN);
                }
            }
        });
    }

    /**
     * A class for holding the image processing messages.
     */
    static class Message {
        int what;
        List<Uri> stream;
        Uri destinationDir;
    }
}
