/*
 * Process-wide singleton that holds the current image Preview and loads images for
 * RecognitionActivity off the main thread. createInstance must run before any static call, because
 * getInstance throws otherwise. getImage returns the cached preview at once when the URI matches
 * and its bitmap is present. Otherwise it clears the preview and starts an AsyncTask that loads
 * through ImageUtils.ImageLoader, stores the result as the shared preview and reports to the
 * callback on the main thread. Only one load task is tracked, and starting a new load or calling
 * cancelGetImage cancels the previous one, which suppresses its callback.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.mitavik.mobile.textgrabber.utils.ImageUtils;
import com.mitavik.mobile.textgrabber.utils.Preview;

import java.util.concurrent.CancellationException;

/**
 * Keeps current image and its preview
 */
public class RecognitionContext {
    private static RecognitionContext _instance;

    private final ImageUtils.ImageLoader _imageLoader;
    /**
     * Most recent load task; it is cancelled before being replaced.
     */
    private AsyncTask<Void, Void, Preview> _imageLoadTask;
    private Preview _preview;

    public  Preview getPreview() { return _preview;}
    public  void  setPreview(Preview preview){_preview = preview;}

    public RecognitionContext(Context context) {
        _imageLoader = new ImageUtils.ImageLoader(context);
        _preview = new Preview();
    }

    public static boolean getImage(Uri imageUri, LoadImageCallback callback) {
        Log.v("RecognitionContext", "getImage(" + imageUri + ")");

        return getInstance().getImageInternal(imageUri, callback);
    }

    /**
     * Cancels both the tracked task, interrupting it if running, and the loader's own work in
     * progress.
     */
    public static void cancelGetImage() {
        getInstance().stopLoadingImage();
        Log.v("RecognitionContext", "cancelGetImage()");

        getInstance()._imageLoader.cancelLoadImage();
    }

    private void stopLoadingImage() {
        if (_imageLoadTask != null) {
            _imageLoadTask.cancel(true);
        }
    }

    /**
     * Clears the preview's contents but keeps the instance and the preview object.
     */
    public static void cleanup() {
        Log.v("RecognitionContext", "cleanup()");

        getInstance()._preview.clean();
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context.
     */
    static RecognitionContext createInstance(Context context) {
        if (_instance == null) {
            _instance = new RecognitionContext(context);
        }
        return _instance;
    }

    static RecognitionContext getInstance() {
        if (_instance == null) {
            throw new NullPointerException("RecognitionContext instance is null");
        }

        return _instance;
    }

    /**
     * Synchronized so the cache check and the start of a load happen together. Returns true only
     * on a cache hit; a started load returns false and the callback fires later.
     */
    private synchronized boolean getImageInternal(Uri imageUri, LoadImageCallback callback) {
        boolean retVal = false;

        // A null URI is first reported to the callback as a load error and then raises
        // NullPointerException.
        if (imageUri == null) {
            callback.onErrorLoadingImage();
            throw new NullPointerException("imageUri is null");
        }

        if (imageUri.equals(_preview.getImageUri()) && !_preview.isBitmapNull()) {
            callback.onImageLoaded(_preview);
            retVal = true;
        } else {
            _preview.clean();
            loadImageAsync(imageUri, callback);
        }
        return retVal;
    }

    private void loadImageAsync(final Uri uri, final LoadImageCallback callback) {
        if (_imageLoadTask != null) {
            _imageLoadTask.cancel(true);
        }
        _imageLoadTask = new AsyncTask<Void, Void, Preview> () {
            @Override
            protected Preview doInBackground(Void ... params) {
                Preview preview = null;
                Log.i("RecognitionContext", "Image is null. Need to load image.");
                try {
					preview = _imageLoader.loadImage(uri);
					// The shared preview is replaced on the background thread before the callback
					// runs, so getPreview already returns the new image when onImageLoaded is
					// called.
					synchronized (RecognitionContext.this) {
						if (!isCancelled()) {
							setPreview(preview);
						}
					}
                } catch (ImageUtils.ImageLoaderException e) {
                    Log.w("RecognitionContext", "Failed to load image: " + uri, e);
                } catch (CancellationException e) {
                    Log.i("RecognitionContext", "Image loading cancelled: " + uri, e);
                }

                return preview;
            }

            @Override
            protected void onPostExecute(Preview result) {
                // A cancelled task reports nothing; a null result, from a loader error or a caught
                // cancellation, becomes onErrorLoadingImage.
                if (!isCancelled()) {
                    if (result == null) {
                        callback.onErrorLoadingImage();
                    } else {
                        callback.onImageLoaded(result);
                    }
                }
            }
        };

        _imageLoadTask.execute();
    }

    public interface LoadImageCallback {
        public void onImageLoaded(Preview preview);
        public void onErrorLoadingImage();
    }
}
