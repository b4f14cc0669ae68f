package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class BitmapTarget extends BitmapViewTarget {

    private final WeakReference<BitmapCallback> callbackRef;

    public BitmapTarget(ImageView imageView, BitmapCallback callback) {
        super(imageView);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected void onResult(Object result) {
        onBitmapLoaded((Bitmap) result);
    }

    @Override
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
