/*
 * Glide image target that hands each loaded bitmap to a callback instead of putting it into the
 * ImageView. The callback is held only weakly, so once it has been garbage collected, later
 * bitmaps are silently dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.lang.ref.WeakReference;

public class BitmapTarget extends BitmapImageViewTarget {

    private final WeakReference<BitmapCallback> callbackRef;

    public BitmapTarget(ImageView imageView, BitmapCallback callback) {
        super(imageView);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected void setResource(Bitmap result) {
        onBitmapLoaded(result);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        BitmapCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
