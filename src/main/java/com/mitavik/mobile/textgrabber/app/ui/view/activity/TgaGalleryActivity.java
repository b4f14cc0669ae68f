/*
 * Gallery screen that, when the user picks exactly one image, shows a centered spinner, copies the
 * image into the picture storage directory off the main thread and opens the preview screen with
 * the copied image's Uri. Any other selection count, unavailable storage or a failed import ends
 * the screen instead. The storage and scheduler dependencies are looked up from the root injection
 * scope on first use through two lazy values. The running import's subscription is kept so onStop
 * can dispose it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mitavik.mobile.textgrabber.full.R;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.PropertyReference;

import unnamed.AsyncResult;
import unnamed.ConstructorMarker;
import unnamed.EventTracker;
import unnamed.GalleryActivity;
import unnamed.ImageImporter;
import unnamed.Lazies;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.PictureStorage;
import unnamed.PropertyInfo;
import unnamed.Reflections;
import unnamed.ResultEmitter;
import unnamed.ResultSource;
import unnamed.SchedulerProvider;
import unnamed.Subscription;
import unnamed.ValueConsumer;
import unnamed.ValueProvider;

public final class TgaGalleryActivity extends GalleryActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Property metadata for the two lazy values; index 0 belongs to pictureStorage and index 1 to
     * schedulers, matching the getters below.
     */
    static final PropertyInfo[] $$delegatedProperties = {(PropertyInfo) Reflections.property(new PropertyReference(Reflections.classOf(TgaGalleryActivity.class), "pictureStorage", "getPictureStorage()Lcom/mitavik/mobile/textgrabber/app/data/picture/PictureStorage;")), (PropertyInfo) Reflections.property(new PropertyReference(Reflections.classOf(TgaGalleryActivity.class), "schedulers", "getSchedulers()Lcom/mitavik/mobile/rxjava/SchedulerProvider;"))};
    /**
     * Set by processImage; null until an image is being processed.
     */
    private Subscription subscription;
    private View progressBar;
    /**
     * Resolved through PictureStorageLookup only when getValue is first called, so the injector is
     * not queried until the storage is needed.
     */
    private final LazyValue pictureStorage$delegate = Lazies.of((ValueProvider) PictureStorageLookup.INSTANCE);
    private final LazyValue schedulers$delegate = Lazies.of((ValueProvider) SchedulersLookup.INSTANCE);

    /**
     * Adds the spinner on top of the content frame, starting invisible (4) at wrap-content size
     * (-2) and centered by gravity 17; onImagesSelected then makes it visible.
     */
    private final void addProgressBar() {
        FrameLayout content = (FrameLayout) this.findCachedView(R.id.content);
        this.progressBar = new ProgressBar(this);
        View progressBar = this.progressBar;
        progressBar.setVisibility(4);
        progressBar = this.progressBar;
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        progressBar = this.progressBar;
        content.addView(progressBar);
    }

    private final PictureStorage getPictureStorage() {
        LazyValue delegate = this.pictureStorage$delegate;
        PropertyInfo property = $$delegatedProperties[0];
        return (PictureStorage) delegate.getValue();
    }

    private final SchedulerProvider getSchedulers() {
        LazyValue delegate = this.schedulers$delegate;
        PropertyInfo property = $$delegatedProperties[1];
        return (SchedulerProvider) delegate.getValue();
    }

    /**
     * Static accessor through which the anonymous ResultSource in decodeImage reaches the lazily
     * resolved storage.
     */
    public static final PictureStorage pictureStorageOf(TgaGalleryActivity activity) {
        return activity.getPictureStorage();
    }

    private final void processImage(Uri source) {
        // The import runs on the background scheduler and its result is handled on the main
        // thread. On success the preview screen opens with the imported Uri and this screen
        // finishes; on error the failure is logged and the screen finishes without a preview.
        this.subscription = this.decodeImage(source).subscribeOn(this.getSchedulers().background()).observeOn(this.getSchedulers().mainThread()).subscribe(new ValueConsumer() {
            @Override
            public void accept(Object result) {
                Uri resultUri = (Uri) result;
                TgaGalleryActivity.this.startActivity(PreviewActivity.Companion.createIntent(TgaGalleryActivity.this, resultUri));
                TgaGalleryActivity.this.finish();
            }
        }, new ValueConsumer() {
            @Override
            public void accept(Object result) {
                Throwable error = (Throwable) result;
                Logger.error("TgaGalleryActivity", "Image process error", error);
                TgaGalleryActivity.this.finish();
            }
        });
    }

    private final AsyncResult<Uri> decodeImage(final Uri source) {
        // Nothing runs until subscription, and each path ends in exactly one onSuccess or onError
        // call.
        return AsyncResult.create(new ResultSource() {
            @Override
            public final void subscribe(ResultEmitter emitter) {
                Exception error;
                // Storage is checked first; if it is unavailable, no import is attempted and an
                // IllegalStateException is emitted.
                if (TgaGalleryActivity.pictureStorageOf(TgaGalleryActivity.this).isAvailable()) {
                    Uri directory = TgaGalleryActivity.pictureStorageOf(TgaGalleryActivity.this).getDirectoryUri();
                    Uri result = ImageImporter.importImage(TgaGalleryActivity.this, directory, source);
                    // A null Uri from the importer means the copy failed, and it becomes an
                    // IOException.
                    if (result != null) {
                        emitter.onSuccess(result);
                        return;
                    }
                    error = new IOException("Can't process image");
                } else {
                    error = new IllegalStateException("Picture storage isn't available");
                }
                emitter.onError(error);
            }
        });
    }

    @Override
    public void onImagesSelected(ArrayList<Uri> selectedImages) {
        // The spinner is shown before the count is checked, so it appears briefly even when the
        // screen finishes right after.
        this.addProgressBar();
        View progressBar = this.progressBar;
        progressBar.setVisibility(0);
        // Only a single selection is handled: one image is tracked and imported, while zero or two
        // images log a warning and finish without importing.
        if (selectedImages.size() == 1) {
            EventTracker.getInstance().onGalleryImageSelected();
            this.processImage((Uri) ListUtils.first(selectedImages));
            return;
        }
        Logger.warning("TgaGalleryActivity", "Unexpected selected images count");
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to the screen counts it again.
        EventTracker.getInstance().onGalleryShown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Subscription subscription = this.subscription;
        // Null when no image was selected; otherwise the import's subscription is disposed when
        // the screen stops.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Builds the launch intent through GalleryActivity.getIntent with this class as the
         * target.
         */
        public final Intent createIntent(Context context) {
            Intent intent = GalleryActivity.getIntent(context, false, TgaGalleryActivity.class);
            return intent;
        }
    }
}
