/*
 * Lets the user pick one gallery image and turns it into a JPEG for preview. onCreate fixes the
 * screen orientation, reads the document id, image id and return-intent extras, and registers a
 * receiver whose callback finishes the activity. When exactly one Uri is selected, the pick is
 * tracked and the image is converted on the computation scheduler into the picture storage's Uri.
 * The result goes back to the main thread, where PreviewActivity is started and this activity
 * finishes. A wrong selection count or a conversion error is logged and simply finishes. Picture
 * storage, schedulers and analytics are all resolved lazily from the root scope through the
 * provider singletons.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PictureStorageProvider;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.AnalyticsInteractor;
import unnamed.DeviceHelper;
import unnamed.GalleryImportReceiver;
import unnamed.ImagePickerActivity;
import unnamed.ImagePickerProcessor;
import unnamed.Logger;
import unnamed.PictureStorage;
import unnamed.SchedulerProvider;

public final class TgaGalleryActivity extends ImagePickerActivity {
    // Metadata of the lazily delegated properties.
    static final KProperty[] delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(TgaGalleryActivity.class), "pictureStorage",
                    "getPictureStorage()Lcom/mitavik/mobile/textgrabber/app/data/picture/PictureStorage;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(TgaGalleryActivity.class), "schedulers",
                    "getSchedulers()Lcom/mitavik/mobile/rxjava/SchedulerProvider;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(TgaGalleryActivity.class), "analyticsInteractor",
                    "getAnalyticsInteractor()Lcom/mitavik/mobile/textgrabber/app/interactor/analytics/AnalyticsInteractor;"))};
    /**
     * First resolved inside convertImage on the computation thread; the schedulers are resolved
     * earlier, on the main thread, when processImage subscribes.
     */
    private final Lazy pictureStorage = LazyKt.lazy(PictureStorageProvider.instance);
    private final Lazy schedulers = LazyKt.lazy(SchedulerProviderFactory.INSTANCE);
    private final Lazy analyticsInteractor;
    /**
     * Its callback finishes this activity; registered in onCreate and unregistered in onStop when
     * finishing and in onDestroy.
     */
    private final GalleryImportReceiver galleryReceiver;
    /**
     * Holds the subscription from the latest processImage call.
     */
    private Disposable disposable;
    /**
     * -1 marks an absent id, matching both the getLongExtra default in onCreate and the default in
     * createIntent$default.
     */
    private long documentId = -1;
    private long imageId = -1;
    /**
     * True only when an image_id extra other than -1 was supplied.
     */
    private boolean hasImageId;
    private Intent backToIntent;
    public static final Companion Companion = new Companion(null);

    public TgaGalleryActivity() {
        final class FinishCallback extends Lambda implements Function0 {
            FinishCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                TgaGalleryActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        galleryReceiver = new GalleryImportReceiver(new FinishCallback());
        analyticsInteractor = LazyKt.lazy(AnalyticsInteractorProvider.INSTANCE);
    }

    /**
     * Static accessor that lets the anonymous SingleOnSubscribe reach the private
     * getPictureStorage.
     */
    public static final PictureStorage pictureStorageOf(TgaGalleryActivity tgaGalleryActivity) {
        return tgaGalleryActivity.getPictureStorage();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each mask bit replaces one argument with its default: 2 gives false, 4 and 8 give -1,
         * 0x10 gives a null intent; context is never defaulted. For example, mask 0x1C with
         * allowMultipleChoices true yields createIntent(context, true, -1, -1, null).
         */
        public static Intent createIntent$default(Companion companion, Context context, boolean allowMultipleChoices,
                long documentId, long imageId, Intent backToIntent, int mask, Object marker) {
            return companion.createIntent(context, (mask & 2) != 0 ? false : allowMultipleChoices,
                    (mask & 4) != 0 ? -1L : documentId, (mask & 8) != 0 ? -1L : imageId,
                    (mask & 0x10) != 0 ? (Intent) null : backToIntent);
        }

        public final Intent createIntent(Context context, boolean allowMultipleChoices, long documentId, long imageId,
                Intent backToIntent) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ImagePickerActivity.Companion pickerCompanion = ImagePickerActivity.Companion;
            Intent intent = new Intent(context, TgaGalleryActivity.class)
                    .putExtra("allow_multiple_choices", allowMultipleChoices);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, A::class\u2026ES, allowMultipleChoices)");
            // The return intent goes under the platform EXTRA_INTENT key, which is the same key
            // onCreate reads back with getParcelableExtra.
            Intent result = intent.putExtra("document_id", documentId).putExtra("image_id", imageId)
                    .putExtra("android.intent.extra.INTENT", (Parcelable) backToIntent);
            Intrinsics.checkExpressionValueIsNotNull(result, "getIntent<TgaGalleryActi\u2026TRA_INTENT, backToIntent)");
            return result;
        }
    }

    private final AnalyticsInteractor getAnalyticsInteractor() {
        return (AnalyticsInteractor) this.analyticsInteractor.getValue();
    }

    private final PictureStorage getPictureStorage() {
        return (PictureStorage) this.pictureStorage.getValue();
    }

    private final SchedulerProvider getSchedulers() {
        return (SchedulerProvider) this.schedulers.getValue();
    }

    private final void lockOrientation() {
        // Rotatable tablets get FULL_USER, rotatable phones get SENSOR, and every other device is fixed to PORTRAIT.
        setRequestedOrientation(canRotate() ? DeviceHelper.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER : ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private final boolean canRotate() {
        // Both helpers negate the same boolean resource, so canRotate is true exactly when that
        // resource is false.
        return isSmallScreen() || isNarrowLayout();
    }

    private final boolean isSmallScreen() {
        return !getResources().getBoolean(R.bool.is_handset);
    }

    private final boolean isNarrowLayout() {
        return !getResources().getBoolean(R.bool.is_handset);
    }

    private final void processImage(Uri uri) {
        // Conversion runs off the main thread, and the result is observed on the main thread so
        // startActivity and finish run on the UI thread.
        this.disposable = convertImage(uri).subscribeOn(getSchedulers().computation())
                .observeOn(getSchedulers().mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Uri resultUri = (Uri) o;
                PreviewActivity.Companion companion = PreviewActivity.Companion2;
                Intrinsics.checkExpressionValueIsNotNull(resultUri, "resultUri");
                TgaGalleryActivity.this.startActivity(companion.createIntent(TgaGalleryActivity.this, resultUri));
                // Finishing after launching the preview removes the gallery from the back stack.
                TgaGalleryActivity.this.finish();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Logger.error("TgaGalleryActivity", "Image process error", (Throwable) o);
                // On any conversion error the activity closes without opening a preview.
                TgaGalleryActivity.this.finish();
            }
        });
    }

    private final Single<Uri> convertImage(final Uri sourceUri) {
        return Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter emitter) {
                Throwable error;
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // Conversion needs a local storage target; otherwise the single fails with
                // IllegalStateException.
                if (pictureStorageOf(TgaGalleryActivity.this).isLocal()) {
                    Uri uri = pictureStorageOf(TgaGalleryActivity.this).getUri();
                    // Writes the JPEG made from sourceUri to the storage Uri; a null return is
                    // reported as an IOException.
                    Uri jpegUri = ImagePickerProcessor.convertToJpeg(TgaGalleryActivity.this, uri, sourceUri);
                    if (jpegUri != null) {
                        emitter.onSuccess(jpegUri);
                        // Returning here keeps onError from also being called after a success.
                        return;
                    } else {
                        error = new IOException("Can't process image");
                    }
                } else {
                    error = new IllegalStateException("Picture storage isn't available");
                }
                emitter.onError(error);
            }
        });
    }

    @Override
    public void onUrisSelected(List<? extends Uri> selectedImages) {
        Intrinsics.checkParameterIsNotNull(selectedImages, "selectedImages");
        // Exactly one image is handled even when multiple choices were allowed; an empty list or
        // several images is logged and closes the activity.
        if (selectedImages.size() == 1) {
            getAnalyticsInteractor().trackGalleryImport();
            processImage((Uri) CollectionsKt.first(selectedImages));
            return;
        }
        Logger.error("TgaGalleryActivity", "Unexpected selected images count");
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The orientation request is made before the superclass creation runs.
        lockOrientation();
        super.onCreate(bundle);
        this.documentId = getIntent().getLongExtra("document_id", -1);
        this.imageId = getIntent().getLongExtra("image_id", -1);
        this.hasImageId = this.imageId != -1;
        this.backToIntent = (Intent) getIntent().getParcelableExtra("android.intent.extra.INTENT");
        this.galleryReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        this.galleryReceiver.unregister(this);
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Gallery", "TgaGalleryActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When finishing, the receiver is unregistered at stop so its finish callback can't fire
        // between stop and destroy.
        if (isFinishing()) {
            this.galleryReceiver.unregister(this);
        }
    }
}
