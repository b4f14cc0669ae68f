/*
 * Hosts the image picker: a buckets list first, then the images of one bucket, and finally it
 * returns the chosen URIs as the activity result. Both screens read the caller's
 * allow_multiple_choices extra, which defaults to false. The fragments report back through
 * onAction and onUrisSelected. A ScreenTrackingListener taken from the gallery scope starts on
 * first creation and is reset when the activity finishes.
 */
package unnamed;

import toothpick.Toothpick;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ImagePickerActivity
        extends BaseActivity
        implements
        BucketImagesFragment.Callback,
        BucketsFragment.Listener {

    public static final Companion Companion = new Companion(null);

    /**
     * Uses replace without a back stack entry, so the buckets list is the bottom screen and back
     * from it leaves the activity.
     */
    private final void showBucketsScreen() {
        Intent intent = getIntent();
        boolean allowMultipleChoices = intent.getBooleanExtra("allow_multiple_choices", false);
        Fragment fragment = (Fragment) BucketsFragment.Factory.newInstance(allowMultipleChoices);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment, "BucketsFragment")
                .commit();
    }

    @Override
    public void onAction(GallerySelection params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intent intent = getIntent();
        boolean allowMultipleChoices = intent.getBooleanExtra("allow_multiple_choices", false);
        Fragment fragment = (Fragment) BucketImagesFragment.Companion
                .newInstance(params, allowMultipleChoices);
        // Put on the back stack so that pressing back returns to the buckets list.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack("BucketImagesFragment")
                .replace(R.id.content, fragment, "BucketImagesFragment")
                .commit();
    }

    @Override
    public void onUrisSelected(List<? extends Uri> selectedImages) {
        Intrinsics.checkNotNullParameter(selectedImages, "selectedImages");
        Intent data = new Intent();
        // A single URI goes in the intent data; any other count, an empty list included, goes into
        // EXTRA_STREAM as an ArrayList.
        if (selectedImages.size() == 1) {
            data.setData((Uri) CollectionsKt.first(selectedImages));
        } else {
            data.putExtra(Intent.EXTRA_STREAM, (Serializable) new ArrayList<>(selectedImages));
        }
        setResult(RESULT_OK, data);
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Only on a fresh start: after recreation the fragment manager restores the current
        // screen, and running this again would add a duplicate and restart tracking.
        if (savedInstanceState == null) {
            ScreenTrackingListener screenTrackingListener = Toothpick
                    .openScope(GalleryScope.INSTANCE.getScope())
                    .getInstance(ScreenTrackingListener.class);
            screenTrackingListener.startDevicePhotos();
            showBucketsScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on destroys caused by configuration changes, so tracking resets only when the
        // picker really closes.
        if (isFinishing()) {
            ScreenTrackingListener screenTrackingListener = Toothpick
                    .openScope(GalleryScope.INSTANCE.getScope())
                    .getInstance(ScreenTrackingListener.class);
            screenTrackingListener.reset();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
