/*
 * Keeps one shared image cache and loader across RecognitionActivity instances, so a recreated
 * activity gets the already decoded preview instead of decoding it again. getImage answers at once
 * when the cached preview matches the URI and still has a bitmap; otherwise it clears the cache
 * and loads on an AsyncTask, whose result is cached and passed to the callback. createInstance
 * must run before any other static call, since getInstance throws while no instance exists.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.mitavik.mobile.textgrabber.full.utils.ImageUtils;
import com.mitavik.mobile.textgrabber.full.utils.Preview;

import java.util.concurrent.CancellationException;

/**
 * Contains all data between {@link RecognitionActivity} instances.
 */
public class RecognitionContext {
    
    /**
     * Callback for loading image.
     */
    public interface LoadImageCallback {

        public void onImageLoaded(Preview result);

        public void onErrorLoadingImage();

    }
    
    public Preview getPreview() {
        return _preview;
    }

    public void setPreview(Preview preview) {
        _preview = preview;
    }

    private static RecognitionContext _instance;
    
    private Preview _preview;
    
    /**
     * The current background load; only the newest one is kept, and earlier ones are cancelled.
     */
    private AsyncTask<Void, Void, Preview> _imageLoadTask;
    
    private final ImageUtils.ImageLoader _imageLoader;
    
    public RecognitionContext(final Context context) {
        _imageLoader = new ImageUtils.ImageLoader(context);
        _preview = new Preview();
    }
    
    /**
     * Gets image from uri.
     */
    public static boolean getImage(final Uri imageUri, final LoadImageCallback callback) {
        Log.v("RecognitionContext", "getImage(" + imageUri + ")");
        return getInstance().getImageInternal(imageUri, callback);
    }
    
    /**
     * Cancels getting image.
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
     * Cleans up resources used by the context.
     */
    public static void cleanup() {
        Log.v("RecognitionContext", "cleanup()");
        getInstance()._preview.clean();
    }
    
    /**
     * Creates the singleton only once; later calls return the existing instance and ignore their
     * context.
     */
    static RecognitionContext createInstance(final Context context) {
        if (_instance == null) {
            _instance = new RecognitionContext(context);
        }
        return _instance;
    }
    
    public static RecognitionContext getInstance() {
        if (_instance == null) {
            throw new NullPointerException("RecognitionContext instance is null");
        }
        return _instance;
    }
    
    /**
     * Synchronized so that concurrent callers cannot interleave checking the cache, clearing it
     * and starting a load.
     */
    private synchronized boolean getImageInternal(final Uri imageUri,
            final LoadImageCallback callback) {
        if (imageUri == null) {
            callback.onErrorLoadingImage();
            throw new NullPointerException("imageUri is null");
        }
        
        boolean isLoadedImage = false;
        // A cache hit needs both the same URI and a bitmap still present; a preview cleared by
        // cleanup reloads even for the same URI.
        if (imageUri.equals(_preview.getImageUri()) && !_preview.isBitmapNull()) {
            callback.onImageLoaded(_preview);
            isLoadedImage = true;
        } else {
            _preview.clean();
            // load image async
            loadImageAsync(imageUri, callback);
        }
        return isLoadedImage;
    }
    
    private void loadImageAsync(final Uri uri,
            final LoadImageCallback callback) {
        // Cancelling the earlier task means its onPostExecute skips the callback, so only the
        // latest request is answered.
        if (_imageLoadTask != null) {
            _imageLoadTask.cancel(true);
        }
        
        _imageLoadTask = new AsyncTask<Void, Void, Preview>() {

            @Override
            protected Preview doInBackground(final Void... params) {
                Preview preview = null;
                Log.i("RecognitionContext", "Image is null. Need to load image.");
                try {
                    preview = _imageLoader.loadImage(uri);
                } catch (final ImageUtils.ImageLoaderException e) {
                    Log.w("RecognitionContext", "Failed to load image: " + uri, e);
                } catch (final CancellationException e) {
                    Log.i("RecognitionContext", "Image loading cancelled: " + uri, e);
                }
                // Both loader errors and cancellation return null, which the activity treats as a
                // failed load.
                return preview;
            }
            
            @Override
            protected void onPostExecute(final Preview result) {
                // A cancelled task does not call back, so a destroyed activity is not touched.
                if (!isCancelled()) {
                    // The preview is cached here on the main thread, before the callback runs.
                    if (result != null) {
                        setPreview(result);
                    }
                    callback.onImageLoaded(result);
                }
            }
        };
        _imageLoadTask.execute();
    }
}
