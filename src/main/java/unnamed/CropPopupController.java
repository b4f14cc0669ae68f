/*
 * Shows a popup strip at the top of the screen with a preview of the image, positioned so that the
 * dragged vertex sits at its centre, and serves as the VertexDragPreview that drag handlers notify.
 * setImageUri records the image size and starts an asynchronous bitmap load whose result arrives
 * in onBitmapReady. On first use, show opens the popup and waits for layout before positioning the
 * preview; later calls reposition it at once. hide restores the anchor's saved system UI flags and
 * dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitavik.mobile.crop.CropEdgesView;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.SafeUtils;
import com.sylavan.twinkle.utils.ViewUtils;

public class CropPopupController implements BitmapTarget.BitmapCallback, VertexDragPreview {
    /**
     * Used before any image is set and whenever setImageUri receives null.
     */
    private static final Size defaultImageSize = new Size(1.0f, 1.0f);
    private final PopupWindow popupWindow;
    private final CropEdgesView cropView;
    private final ProgressBar progressBar;
    private final View anchorView;
    private final Context mContext;
    private final int topOffset;
    private final int bottomOffset;
    private int savedUiVisibility = 0;
    private BitmapTarget imageLoader;
    private Size imageSize = defaultImageSize;

    public CropPopupController(Context context, View anchorView) {
        mContext = context;
        this.anchorView = anchorView;

        // Saved so that hide can restore the flags the anchor had before show lowered them.
        savedUiVisibility = this.anchorView.getSystemUiVisibility();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup parent = (ViewGroup) SafeUtils.cast(anchorView instanceof ViewGroup ? anchorView : anchorView.getParent());
        // The parent supplies layout parameters only; attachToRoot is false, so the view is not
        // added to it.
        View popupView = inflater.inflate(R.layout.crop_popup_window_vertex_draggable, parent, false);

        progressBar = (ProgressBar) ViewUtils.findView(popupView, R.id.progress_bar);
        cropView = (CropEdgesView) ViewUtils.findView(popupView, R.id.preview);

        if (cropView == null || progressBar == null) {
            throw new IllegalStateException("Popup window view has missing children");
        }

        imageLoader = new BitmapTarget(cropView, this);
        popupWindow = new PopupWindow(mContext, null, R.attr.vertexDraggablePopupWindowStyle);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


        final int actionBarSize;
        {
            final TypedValue tv = new TypedValue();

            final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);

            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, dm);
        }

        int statusBarHeight = getStatusBarHeight();
        // Exactly one of topOffset and bottomOffset equals the status bar height. When content can
        // be drawn under the status bar, the popup grows by that height and the preview centre
        // moves down; otherwise the popup is shown that far lower.
        topOffset = ApplicationUtils.hasLollipop() ? statusBarHeight : 0;
        popupWindow.setHeight(actionBarSize + topOffset);
        bottomOffset = ApplicationUtils.hasLollipop() ? 0 : statusBarHeight;
        popupWindow.setFocusable(false);
        // Neither touchable nor focusable, so touches keep reaching the view underneath and the
        // drag continues while the popup is visible.
        popupWindow.setTouchable(false);
        popupWindow.setSplitTouchEnabled(false);
        popupWindow.setOutsideTouchable(false);
        PopupWindowCompat.setOverlapAnchor(popupWindow, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (ApplicationUtils.hasLollipopMR1()) {
            popupWindow.setAttachedInDecor(false);
            popupWindow.setClippingEnabled(false);
        } else {
            popupWindow.setClippingEnabled(true);
        }
    }

    // This is a hacky way to obtain the height of the status bar.
    // Returns zero if it cannot measure it.
    private int getStatusBarHeight() {
        final Resources res = mContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Resources.ID_NULL is 0, which getIdentifier returns when the resource is missing; in
        // that case a fixed value chosen by Platform.usesNewStatusBarHeight is converted with the
        // display metrics.
        return id != Resources.ID_NULL ? res.getDimensionPixelSize(id) :
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        ApplicationUtils.hasMarshmallow() ? 24 : 25,
                        res.getDisplayMetrics()
                ));
    }

    @Override

            public void show(final CropOverlay cropModel, final Handle vertex) {
        if (!popupWindow.isShowing()) {
            savedUiVisibility = anchorView.getSystemUiVisibility();
            anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

            // The popup's views have no measured size until it is laid out, so the first
            // positioning waits for the next pre-draw, and the listener removes itself so that it
            // runs only once.
            final ViewTreeObserver observer = popupWindow.getContentView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (observer.isAlive()) {
                            observer.removeOnPreDrawListener(this);
                        }

                        updateCropView(cropModel, vertex);

                        return true;
                    }
                });
            }
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
        } else {
            updateCropView(cropModel, vertex);
        }
    }

    void updateCropView(final CropOverlay cropModel, final Handle vertex) {
        final Size size = cropModel.getOutputSize();
        // Scale factor between the loaded image and the crop model.
        final float scale = CropUtils.fitScale(this.imageSize, size);
        // Move the image to position the given vertex in the center of the popup window,
        // taking the top offset into account.
        final Matrix m = cropView.getImageMatrix();
        m.setScale(1f, 1f);
        // Example: width 1080, vertex x 200 and scale 2 give 540 - 400 = 140, so image point 400
        // lands at 540. Vertically, (height + topOffset) / 2 is the middle of the area below
        // topOffset: height 200 and topOffset 60 give 130 = 60 + 70.
        m.setTranslate(
                cropView.getMeasuredWidth() / 2f - vertex.getX() * scale,
                ((float) cropView.getMeasuredHeight() + topOffset) / 2f - vertex.getY() * scale
        );
        cropView.setImageMatrix(m);
        // Initialize the overlay polygon.
        cropView.setCropEdges(cropModel);
        cropView.setScaleFactor(scale);

        ViewCompat.postInvalidateOnAnimation(cropView);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        // Replaces the placeholder colour set in setImageUri once the bitmap has arrived.
        cropView.setBackgroundResource(android.R.color.white);
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void hide() {
        anchorView.setSystemUiVisibility(savedUiVisibility);
        popupWindow.dismiss();
    }

    public void setImageUri(Uri imageUri) {
        // imageSize must be set before the next updateCropView call because the scale depends on
        // it; the preview stays cleared, with the progress bar shown, until onBitmapReady.
        imageSize = (imageUri != null) ? ImageFactory.getImageSize(mContext, imageUri) : defaultImageSize;
        cropView.setImageDrawable(null);
        cropView.setBackgroundResource(R.color.crop_semitransparent_bottom_panel_background_color);
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .asBitmap().load(imageUri)
                .apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform())
                .into(imageLoader);
    }
}
