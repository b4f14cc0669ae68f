package com.mitavik.mobile.gallery.imagepicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mitavik.mobile.gallery.IntentCreator;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.IntentUtils;
import com.sylavan.twinkle.utils.Launchable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides picking image from gallery.
 */
public class ImagePicker {
    public static final int ERROR_CODE_UNKNOWN = 0;
    public static final int ERROR_CODE_DATA = -1;
    public static final int ERROR_CODE_STORAGE = -2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ERROR_CODE_UNKNOWN,
            ERROR_CODE_DATA,
            ERROR_CODE_STORAGE
    })
    public @interface ErrorCode {
    }

    private static final String TAG = "ImagePicker";
    private static final String MIME_TYPE_ANY_IMAGE = "image/*";
    private static final int TAKE_IMAGE_FROM_GALLERY_REQUEST_CODE = 0x37B6;

    private final Context mContext;
    private final GalleryDestinationStorage mGalleryDestinationStorage;

    @Nullable
    private Callbacks mCallbacks;
    @Nullable
    private Launchable mLaunchable;
    @Nullable
    private IntentCreator mGalleryIntentCreator;

    private final IntentCreator mDefaultGalleryIntentCreator;
    
    private final ImagePickerProcessor mImagePickerProcessor;

    public ImagePicker(@NonNull Context context,
                       @NonNull GalleryDestinationStorage galleryDestinationStorage) {
        mContext = context;
        mGalleryDestinationStorage = galleryDestinationStorage;
        mImagePickerProcessor = new ImagePickerProcessor(context);
        mDefaultGalleryIntentCreator = new DefaultGalleryIntentCreator(MIME_TYPE_ANY_IMAGE);
    }

    public void setOnImageSelectedListener(@Nullable Callbacks callbacks) {
        mCallbacks = callbacks;
        mImagePickerProcessor.setCallbacks(callbacks);
    }

    public void setLaunchable(@Nullable Launchable launchable) {
        mLaunchable = launchable;
    }

    public void setGalleryIntentCreator(@Nullable IntentCreator galleryIntentCreator) {
        mGalleryIntentCreator = galleryIntentCreator;
    }

    /**
     * Checks whether the device has a device gallery application installed or not.
     * @see #setGalleryIntentCreator(IntentCreator)
     * @see #takeImageFromGallery()
     */
    public boolean isGalleryAvailable() {
        Intent intent = createPickFromGalleryIntent();
        return IntentUtils.canStartActivity(mContext, intent);
    }

    /**
     * Instead of callback from your activity, this method will call the method
     * {@link Callbacks#onImagesSelected(List)} with a list of images as a parameter.
     * @see #takeFromGallery(int activityRequestCode)
     */
    public void takeImageFromGallery() {
        takeFromGallery(TAKE_IMAGE_FROM_GALLERY_REQUEST_CODE);
    }

    /**
     * Opens the standard gallery application. If an object of {@link Callbacks} interface was
     * passed, then this method will call the method {@link Callbacks#onImagesSelected(List)} with
     * a list of images, otherwise you should override the callback {@code onActivityResult()}
     * {@link Activity#onActivityResult(int, int, Intent)} in yours {@link Activity}
     * (where {@link Activity#startActivityForResult(Intent, int)} was called.
     * @see #takeImageFromGallery()
     */
    private void takeFromGallery(int activityRequestCode) {
        if (mLaunchable != null) {
            Intent intent = createPickFromGalleryIntent();
            mLaunchable.startActivityForResult(intent, activityRequestCode);
        }
    }

    @NonNull
    private Intent createPickFromGalleryIntent() {
        if (mGalleryIntentCreator != null) {
            return mGalleryIntentCreator.create();
        } else {
            return mDefaultGalleryIntentCreator.create();
        }
    }

    /**
     * If you open the standard gallery application with the {@link #takeFromGallery(int)} method,
     * then you need to call the {@link #onActivityResult(int, int, Intent)} method,
     * the method of the {@link Activity}.
     * @param requestCode  The integer request code originally supplied to
     * {@link #takeFromGallery(int)}, allowing you to identify who this result came from.
     * @param resultCode   The integer result code returned by the child activity
     * through its setResult().
     * @param intent An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        switch (requestCode) {
            case TAKE_IMAGE_FROM_GALLERY_REQUEST_CODE:
                return fromIntent(intent);
            default:
                return false;
        }
    }

    /**
     * Allows to receive an image from an Intent, for example, from a third-party gallery application.
   */
    public boolean fromIntent(@NonNull Intent intent) {
        Uri destinationDirectory = mGalleryDestinationStorage.getDestinationDirectory();
        if (!mGalleryDestinationStorage.isStorageAvailable() || destinationDirectory == null) {
            Log.e(TAG, "External storage is not mounted.");
            if (mCallbacks != null) {
                mCallbacks.onImageSelectionError(ERROR_CODE_STORAGE);
            }
            return false;
        }
        if (!readIntent(destinationDirectory, intent)) {
            Log.e(TAG, "Gallery intent has no data or stream.");
            if (mCallbacks != null) {
                mCallbacks.onImageSelectionError(ERROR_CODE_DATA);
            }
            return false;
        }
        return true;
    }

    private boolean readIntent(@NonNull Uri destination, @NonNull Intent intent) {
        if (readIntentData(destination, intent)) {
            return true;
        }
        if (readIntentStream(destination, intent)) {
            return true;
        }
        if (ApplicationUtils.hasJellyBean() && readIntentClipData(destination, intent)) {
            return true;
        }
        return false;
    }

    /**
     * Processes images from data of the intent.
     */
    private boolean readIntentData(@NonNull Uri destination, @NonNull Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        List<Uri> takenImageUris = Collections.singletonList(uri);
        return processImages(destination, takenImageUris);
    }

    /**
     * Processes images from stream of the intent.
     */
    private boolean readIntentStream(@NonNull Uri destination, @NonNull Intent intent) {
        if (!intent.hasExtra(Intent.EXTRA_STREAM)) {
            return false;
        }
        List<Parcelable> parcelList = new ArrayList<>();
        Object extra = intent.getExtras().get(Intent.EXTRA_STREAM);
        if (extra instanceof Uri) {
            Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            parcelList.add(parcelable);
            Log.i(TAG, "Intent#EXTRA_STREAM is a single Uri object.");
        } else if (extra instanceof List) {
            ArrayList<Parcelable> parcelableArrayListExtra = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            parcelList.addAll(parcelableArrayListExtra);
            Log.i(TAG, "Intent#EXTRA_STREAM is an list of Uri objects.");
        } else {
            Log.e(TAG, "No known stream is provided within intent");
            return false;
        }
        List<Uri> takenImageUris = new ArrayList<>();
        for (Parcelable parcelable : parcelList) {
            if (parcelable instanceof Uri) {
                Uri uri = (Uri) parcelable;
                takenImageUris.add(uri);
            }
        }
        return processImages(destination, takenImageUris);
    }

    /**
     * Processes images that were taken from device gallery.
     * That method can return image from {@link Intent#getClipData} regardless of the {@link Intent#getData}
     * or {@link Intent#EXTRA_STREAM}, unlike {@link #fromIntent(Intent)} method
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean readIntentClipData(@NonNull Uri destination, @NonNull Intent intent) {
        ClipData clipData = intent.getClipData();
        if (clipData == null) {
            return false;
        }
        int itemCount = clipData.getItemCount();
        if (itemCount <= 0) {
            return false;
        }
        List<Uri> takenImageUris = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            Uri uri = item.getUri();
            if (uri != null) {
                takenImageUris.add(uri);
            }
        }
        return processImages(destination, takenImageUris);
    }

    /**
     * Sends processing Uri of images from gallery to the {@link #mImagePickerProcessor}
     *
     * @param uris Uri from gallery
     */
    private boolean processImages(@NonNull Uri destination, @NonNull List<Uri> uris) {
        if (uris.isEmpty()) {
            return false;
        }
        if (mCallbacks != null) {
            mCallbacks.onImagesProcessingStarted(uris.size());
        }
        mImagePickerProcessor.onTakeImages(uris, destination);
        return true;
    }

    /**
     * The interface of callbacks from gallery activity.
     */
    @MainThread
    public interface Callbacks {
        void onImageSelectionError(@ErrorCode int code);

        void onImagesProcessingStarted(@IntRange(from = 1) int totalSize);

        void onImagesProgress(@IntRange(from = 0) int processedCount);

        void onImagesSelected(@NonNull List<Uri> imagePaths);
    }
}
