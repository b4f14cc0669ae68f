/*
 * Shows a picked image in a crop view and lets the user drag the crop quad, choose OCR languages
 * and start recognition. Every user action and result is forwarded to a PreviewPresenter.
 * providePresenter fetches that presenter from the PREVIEW_SCOPE scope and gives it the image URI
 * that Companion.createIntent put into the launch intent. The presenter then drives the screen
 * through the PreviewView methods, such as showImageOnCropView, showImageCropEdges and
 * showInRecognition. Glide loads the image into a BitmapTarget that reports back through
 * onBitmapReady, and edge drags return through onCropEdgesChanged. Each presenter use throws while
 * the field is unset, so it must be assigned before any of these methods run.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mitavik.mobile.crop.CropImageView;
import com.mitavik.mobile.gallery.ui.view.widget.TintedProgressBar;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ChangeOcrLanguagesButton;
import com.mitavik.mobile.textgrabber.app.util.RequestCodes;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ru.terrakok.cicerone.Navigator;
import toothpick.Toothpick;

import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.BitmapTarget;
import unnamed.ConfirmDialogFragment;
import unnamed.VertexDragPreview;
import unnamed.CropPopupController;
import unnamed.CropState;
import unnamed.FirebaseScreenParameter;
import unnamed.Logger;
import unnamed.LanguagesHintAnimator;
import unnamed.PopupView;
import unnamed.PreviewPresenter;
import unnamed.PreviewView;
import unnamed.Quad;
import unnamed.R;
import unnamed.ScreenFactory;
import unnamed.Size;

public final class PreviewActivity extends BasePermissionActivity implements View.OnClickListener, PreviewView, ConfirmDialogFragment.ConfirmDialogListener, CropImageView.OnCropEdgesChangeListener, BitmapTarget.BitmapCallback {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreviewActivity.class), "navigator",
            "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
    /**
     * Holds createIntent, which writes the IMAGE_URI_EXTRA that providePresenter reads back.
     */
    public static final PreviewActivity.Companion Companion2 = new PreviewActivity.Companion((DefaultConstructorMarker) null);
    private final Lazy navigator;
    private HashMap viewCache;
    /**
     * The languages hint popup. It is null until showLanguagesHint runs, and it is hidden on pause
     * and when the hint circle is tapped.
     */
    private PopupView loadingOverlay;
    /**
     * Assigned in providePresenter; every use below checks it and throws
     * UninitializedPropertyAccessException while it is null.
     */
    public PreviewPresenter presenter;

    public PreviewActivity() {
        final class ActivityScopeInitializer extends Lambda implements Function0 {
            ActivityScopeInitializer() {
                super(0);
            }

            public final ScreenFactory createNavigator() {
                return ScreenFactory.Companion.create((FragmentActivity) PreviewActivity.this);
            }

            @Override
            public Object invoke() {
                return createNavigator();
            }
        }
        navigator = LazyKt.lazy((Function0) new ActivityScopeInitializer());
    }

    private final ScreenFactory getNavigator() {
        KProperty property = delegatedProperties[0];
        return (ScreenFactory) this.navigator.getValue();
    }

    /**
     * Reports the screen as "Crop" with source PreviewActivity. It runs on each resume, after
     * either confirm dialog button and for request code 3000.
     */
    private final void trackCropScreen() {
        PreviewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onResultReceived(new FirebaseScreenParameter((Activity) this, "Crop", "PreviewActivity"));
    }

    @Override
    public void showLanguagesHint() {
        ConstraintLayout container = (ConstraintLayout) this.findCachedView(R.id.previewContainer);
        Intrinsics.checkExpressionValueIsNotNull(container, "previewContainer");
        // Each call creates a new animator and replaces the stored reference, so later hide calls
        // reach only the most recent hint.
        this.loadingOverlay = (PopupView) new LanguagesHintAnimator((View) container);
        PopupView overlay = this.loadingOverlay;
        if (overlay != null) {
            overlay.show();
        }

    }

    @Override
    public void showImageLoadingError() {
    }

    @Override
    public BasePermissionsFragment getCurrentFragment() {
        // This screen hosts no fragments, so the base class always gets null.
        return null;
    }

    public final PreviewPresenter providePresenter() {
        // Resolves the presenter from the scope named PREVIEW_SCOPE.
        Object instance = Toothpick.openScope("PREVIEW_SCOPE").getInstance(PreviewPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick\n              …iewPresenter::class.java)");
        PreviewPresenter scopedPresenter = (PreviewPresenter) instance;
        this.presenter = scopedPresenter;
        PreviewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Intent intent = this.getIntent();
        // Read with the key written by Companion.createIntent; the check below throws if the
        // activity was started without it.
        Parcelable imageUri = intent.getParcelableExtra("IMAGE_URI_EXTRA");
        Intrinsics.checkExpressionValueIsNotNull(imageUri, "intent.getParcelableExtra(IMAGE_URI_EXTRA)");
        // The presenter already holds the image URI by the time it is returned.
        presenter.setImageUri((Uri) imageUri);
        scopedPresenter = this.presenter;
        if (scopedPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return scopedPresenter;
    }

    @Override
    public void updateChangeOcrLanguagesButtonText(int count, List<Integer> shortLanguagesStringResList) {
        // The count and the short-name string resources go straight to the button, which builds
        // its own label.
        Intrinsics.checkParameterIsNotNull(shortLanguagesStringResList, "shortLanguagesStringResList");
        ((ChangeOcrLanguagesButton) this.findCachedView(R.id.changeOcrLanguagesButton)).setLanguageText(count, shortLanguagesStringResList);
    }

    @Override
    public void showImageCropEdges(CropState cropParams, float zoomLevel) {
        Intrinsics.checkParameterIsNotNull(cropParams, "cropParams");
        CropImageView cropImageView = (CropImageView) this.findCachedView(R.id.cropImageView);
        Intrinsics.checkExpressionValueIsNotNull(cropImageView, "cropImageView");
        // The zoom level is applied first, and then the edges are configured from the image size
        // and quad carried by cropParams.
        cropImageView.setScaleFactor(zoomLevel);
        ((CropImageView) this.findCachedView(R.id.cropImageView)).configureCropEdges(cropParams.getImageSize(), cropParams.getQuad());
    }

    @Override
    public void onCropEdgesChanged(Quad quad) {
        Intrinsics.checkParameterIsNotNull(quad, "quad");
        PreviewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Each edge change is forwarded as the new quad.
        presenter.onCropQuadChanged(quad);
    }

    @Override
    public void setScreenAnalytics(String screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        PreviewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

       FirebaseScreenParameter screenParameter;

        // The switch matches on the string's hash and then confirms with equals. For example, "Bad
        // Quality Alert" sends a screen parameter with that name and source PreviewActivity, then
        // returns.
        switch(screen.hashCode()) {
            case 739616192:
                if (screen.equals("Bad Quality Alert")) {
                     screenParameter = new FirebaseScreenParameter(this, "Bad Quality Alert", "PreviewActivity");
                    presenter.onResultReceived(screenParameter);
                    return;
                } else {
                    break;
                }
            case 1329293374:
                if (screen.equals("Text Not Found Alert")) {
                    screenParameter = new FirebaseScreenParameter(this, "Text Not Found Alert", "PreviewActivity");
                    presenter.onResultReceived(screenParameter);
                    return;
                }
        }

        // Any other name ends here and throws, including one whose hash matches but whose text
        // differs.
        throw new IllegalStateException("Unknown dialog type");
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so it is treated the same as a missing one.
        if (bitmap != null && !bitmap.isRecycled()) {
            ((CropImageView) this.findCachedView(R.id.cropImageView)).setImageBitmap(bitmap);
            PreviewPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            // The loaded bitmap's size is reported as the thumbnail size; for example, a 1080x720
            // bitmap gives Size(1080, 720).
            presenter.onThumbnailSizeChanged(new Size(bitmap.getWidth(), bitmap.getHeight()));
        } else {
            // When the bitmap is bad, nothing is shown and the presenter's retry handler is called
            // instead.
            Logger.error("PreviewActivity", "null or recycled bitmap was loaded");
            PreviewPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.onRetryClicked();
        }

    }

    @Override
    public void showInRecognition(boolean inRecognition) {
        // The recognize button's own progress indicator shows the recognition state.
        if (inRecognition) {
            ((ButtonWithProgress) this.findCachedView(R.id.recognizeButton)).showProgress();
        } else {
            ((ButtonWithProgress) this.findCachedView(R.id.recognizeButton)).hideProgress();
        }

    }

    @Override
    public void showRecognitionProgress(int progress) {
    }

    @Override
    public void setCropEdgesChangingEnabled(boolean enabled) {
        CropImageView cropImageView = (CropImageView) this.findCachedView(R.id.cropImageView);
        Intrinsics.checkExpressionValueIsNotNull(cropImageView, "cropImageView");
        // Turns vertex dragging on the crop view on or off.
        cropImageView.setDragEnabled(enabled);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Same caching rule as in the other activities: the first lookup of an id calls
        // findViewById and later lookups read the map; null results are stored and searched again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onNegativeClick(int dialogId) {
        // Dismissing a dialog returns the user to the crop screen, so the crop screen is reported
        // again.
        this.trackCropScreen();
    }

    @Override
    public void onPositiveClick(int dialogId) {
        // Only confirmation dialog id 5 closes the screen. Any other id is only logged, but the
        // crop screen is still reported afterwards.
        if (dialogId != 5) {
            Logger.warning("PreviewActivity", "Unexpected confirmation dialog");
        } else {
            PreviewPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.onCloseClicked();
        }

        this.trackCropScreen();
    }

    @Override
    public void showImageOnCropView(Uri imageUri) {
        Intrinsics.checkParameterIsNotNull(imageUri, "imageUri");
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decor = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decor, "window.decorView");
        // The popup controller is attached to the window's root view, loads the same URI and
        // becomes the crop view's vertex drag preview.
        CropPopupController preview = new CropPopupController((Context) this, decor.getRootView());
        preview.setImageUri(imageUri);
        ((CropImageView) this.findCachedView(R.id.cropImageView)).setVertexDraggablePreview((VertexDragPreview) preview);
        ((CropImageView)this.findCachedView(R.id.cropImageView)).setOnCropEdgesChangeListener((CropImageView.OnCropEdgesChangeListener)this);
        // The target wraps the crop view and uses this activity as its callback, so the loaded
        // bitmap arrives in onBitmapReady.
        BitmapTarget bitmapTarget = new BitmapTarget((CropImageView) this.findCachedView(R.id.cropImageView), (BitmapTarget.BitmapCallback)this);
        TintedProgressBar progressBar = (TintedProgressBar) this.findCachedView(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // Stays visible until one of the two listener callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with((FragmentActivity) this)
                .asBitmap()
                .load(imageUri)
                .apply(new RequestOptions().fitCenter())
        .listener((RequestListener)(new RequestListener<Bitmap>()
        {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
            {
                TintedProgressBar progressBar = (TintedProgressBar) PreviewActivity.this.findCachedView(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                progressBar.setVisibility(View.INVISIBLE);
                // Returning false lets Glide still deliver the bitmap to the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
            {
                TintedProgressBar progressBar = (TintedProgressBar) PreviewActivity.this.findCachedView(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar,"progressBar");
                progressBar.setVisibility(View.INVISIBLE);
                // Returning false lets Glide still report the failure to the target, so the
                // progress bar is hidden in both outcomes.
                return false;
            }
        } )).into((Target)bitmapTarget);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // The presenter is told that languages were chosen, whatever the result code.
            case RequestCodes.RECOGNIZE_LANGUAGES_DIALOG_REQUEST:
                PreviewPresenter languagesPresenter = this.presenter;
                if (languagesPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                languagesPresenter.onOcrLanguagesChosen();
                break;
            case RequestCodes.UNCERTAIN_RECOGNITION_RESULT_DIALOG_REQUEST:
                // On OK the dialog must return a parcelable result; a missing intent or a missing
                // extra throws.
                if (resultCode == Activity.RESULT_OK) {
                    OcrRecognitionResult recognitionResult;
                    if (data == null || (recognitionResult = (OcrRecognitionResult)data.getParcelableExtra("RECOGNITION_RESULT_EXTRA")) == null) {
                        throw new IllegalStateException("No recognition result received from dialog");
                    }

                    PreviewPresenter resultPresenter = this.presenter;
                    if (resultPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    resultPresenter.onRecognitionResultAccepted(recognitionResult);
                } else {
                    PreviewPresenter cancelPresenter = this.presenter;
                    if (cancelPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    // When an uncertain result is not accepted, the user goes back to choosing
                    // languages.
                    cancelPresenter.onRecognizeLanguageClicked();
                }
                break;
            // This request only reports the crop screen again.
            case 3000:
                this.trackCropScreen();
                break;
            default:
                // Request codes handled nowhere above go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        PreviewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Back is left entirely to the presenter. super.onBackPressed is not called, so the
        // activity closes only if the presenter navigates away.
        presenter.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        PreviewPresenter presenter;
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch(v.getId()) {
            case R.id.activityPreviewCancelButton:
                AppCompatButton cancelButton = (AppCompatButton)this.findCachedView(R.id.activityPreviewCancelButton);
                Intrinsics.checkExpressionValueIsNotNull(cancelButton, "activityPreviewCancelButton");
                // Disabled at once so a quick second tap cannot send back handling twice.
                cancelButton.setEnabled(false);
                presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                presenter.onBackPressed();
                break;
            case R.id.changeOcrLanguagesButton:
                presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                presenter.onRecognizeLanguageClicked();
                break;
            case R.id.ocrLanguagesHintOuterCircle:
                PopupView overlay = this.loadingOverlay;
                // The hint is dismissed before language selection opens.
                if (overlay != null) {
                    overlay.hide();
                }

                presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                presenter.onRecognizeLanguageClicked();
                break;
            case R.id.recognizeButton:
                presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                // Opening the OCR settings is reported before recognition starts.
                presenter.onOcrSettingsOpened();
                PreviewPresenter currentPresenter = this.presenter;
                if (currentPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.startRecognition();
                break;
            default:
                // Clicks from any other view are only logged.
                Logger.warning("PreviewActivity", "unknown button click");
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_preview);
        ChangeOcrLanguagesButton languagesButton = (ChangeOcrLanguagesButton)this.findCachedView(R.id.changeOcrLanguagesButton);

        // One listener serves all four buttons; onClick dispatches on the view id.
        View.OnClickListener listener = (View.OnClickListener)this;

        languagesButton.setOnClickListener(listener);
        ((ButtonWithProgress)this.findCachedView(R.id.recognizeButton)).setOnClickListener(listener);
        ((ImageView)this.findCachedView(R.id.ocrLanguagesHintOuterCircle)).setOnClickListener(listener);
        ((AppCompatButton)this.findCachedView(R.id.activityPreviewCancelButton)).setOnClickListener(listener);
    }

    @Override
    protected void onPause() {
        PopupView overlay = this.loadingOverlay;
        // Hides the hint so the popup does not stay over a paused screen.
        if (overlay != null) {
            overlay.hide();
        }

        App.Companion.getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered on each resume and removed in onPause; the crop screen is then reported once
        // per resume.
        App.Companion.getNavigatorHolder().setNavigator((Navigator)this.getNavigator());
        this.trackCropScreen();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, Uri imageUri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(imageUri, "imageUri");
            Intent result = new Intent(context, PreviewActivity.class);
            // Stored as a Parcelable under IMAGE_URI_EXTRA, the key that providePresenter reads.
            result.putExtra("IMAGE_URI_EXTRA", (Parcelable)imageUri);

            return result;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
