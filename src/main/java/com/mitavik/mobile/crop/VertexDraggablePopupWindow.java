/*
 * Shows a preview strip in a popup at the top of the parent view, with the image drawn at original
 * size and centred on the vertex being dragged. setImageUri records the image size and starts an
 * asynchronous bitmap load, showing a progress bar until onBitmapLoaded swaps in the bitmap. The
 * first show opens the window and defers positioning to the first pre-draw pass, when the content
 * view has been measured; later calls reposition at once. hide restores the system UI visibility
 * captured in the constructor.
 */
package com.mitavik.mobile.crop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.mitavik.mobile.crop.units.CropSize;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.SafeUtils;
import com.sylavan.twinkle.utils.ViewUtils;

/**
 * VertexDraggablePopupWindow represents a {@link VertexDraggablePreview} widget implementation
 * using {@link PopupWindow} of the action bar height shown at the top of the parent view.
 */
public class VertexDraggablePopupWindow implements
        GlideBitmapTarget.OnBitmapLoadedListener, VertexDraggablePreview {
    private static final float BITMAP_NO_SCALE = 1.0f;
    /**
     * Size used when no image URI is set.
     */
    private static final CropSize NO_SIZE = new CropSize(BITMAP_NO_SCALE, BITMAP_NO_SCALE);

    private final Context mContext;
    private final View mParent;
    private final PopupWindow mWindow;
    private final CropEdgesView mCropEdgesView;
    private final ProgressBar mProgressBar;
    private final int mWindowOffsetY;
    private final int mStatusBarOverlayHeight;

    /**
     * Captured again by show before it sets the low-profile flag, and restored by hide, undoing
     * that flag.
     */
    private int mSystemUiVisibility = 0;
    private CropSize mImageSize = NO_SIZE;
    private GlideBitmapTarget mTarget;

    public VertexDraggablePopupWindow(@NonNull Context context, @NonNull View parent) {
        mContext = context;
        mParent = parent;

        mSystemUiVisibility = mParent.getSystemUiVisibility();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The parent, or its own parent when it is not a ViewGroup, serves only as the root for
        // resolving layout params; attachToRoot false keeps the content out of that hierarchy.
        ViewGroup root = (ViewGroup) SafeUtils.cast(parent instanceof ViewGroup ? parent : parent.getParent());
        View contentView = inflater.inflate(R.layout.popup_window_vertex_draggable, root, false);

        mProgressBar = (ProgressBar) ViewUtils.findView(contentView, R.id.progress_bar);
        mCropEdgesView = (CropEdgesView) ViewUtils.findView(contentView, R.id.preview);

        // The inflated layout must contain both the progress_bar and preview ids.
        if (mCropEdgesView == null || mProgressBar == null) {
            throw new IllegalStateException("Popup window view has missing children");
        }

        mTarget = new GlideBitmapTarget(mCropEdgesView, this);

        mWindow = new PopupWindow(mContext, null, R.attr.vertexDraggablePopupWindowStyle);
        mWindow.setContentView(contentView);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        TypedValue value = new TypedValue();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mContext.getTheme().resolveAttribute(R.attr.actionBarSize, value, true);
        // Content height is the theme's action bar size converted to pixels.
        int contentHeight = TypedValue.complexToDimensionPixelSize(value.data, metrics);

        int statusBarHeight = getStatusBarHeight();
        // On Lollipop and later the window grows by the status bar height and is shown at y 0. On
        // older releases it keeps the content height and is pushed down by that height. For
        // example, with 56 px content and a 24 px status bar, the window is 80 px at y 0 or 56 px
        // at y 24.
        mStatusBarOverlayHeight = ApplicationUtils.hasLollipop() ? statusBarHeight : 0;
        mWindow.setHeight(contentHeight + mStatusBarOverlayHeight);
        mWindowOffsetY = ApplicationUtils.hasLollipop() ? 0 : statusBarHeight;

        // The window takes neither focus nor touches, so drag events keep reaching the view
        // underneath.
        mWindow.setFocusable(false);
        mWindow.setTouchable(false);
        mWindow.setSplitTouchEnabled(false);
        mWindow.setOutsideTouchable(false);

        PopupWindowCompat.setOverlapAnchor(mWindow, true);

        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // From Lollipop MR1 the window is detached from the decor and not clipped, letting it
        // extend into the status bar area; older releases keep clipping.
        if (ApplicationUtils.hasLollipopMR1()) {
            mWindow.setAttachedInDecor(false);
            mWindow.setClippingEnabled(false);
        } else {
            mWindow.setClippingEnabled(true);
        }
    }

    /**
     * Prefers the platform status_bar_height dimension and uses a fixed, API-dependent fallback
     * only when that resource id is 0.
     */
    private int getStatusBarHeight() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier(
                "status_bar_height", "dimen", "android");

        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        // Fallback when the system dimension is not available
        int statusBarHeight = ApplicationUtils.hasMarshmallow() ? 24 : 25;

        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, statusBarHeight, resources.getDisplayMetrics()));
    }

    public void setImageUri(@Nullable Uri uri) {
        if (uri != null) {
            // update uses this size to compute the scale factor between crop coordinates and the
            // bitmap.
            mImageSize = ImageFactory.getImageSize(mContext, uri);
        } else {
            mImageSize = NO_SIZE;
        }

        // Clears any previous bitmap and shows a semi-transparent background with the progress bar
        // until the new load completes.
        mCropEdgesView.setImageDrawable(null);
        mCropEdgesView.setBackgroundResource(R.color.semitransparent_bottom_panel_background_color);
        mProgressBar.setVisibility(View.VISIBLE);

        // Loads at original size with no transformation into mTarget, which reports back through
        // onBitmapLoaded.
        Glide.with(mContext)
                .load(uri)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .asIs()
                .into(mTarget);
    }

    @Override
    public void onBitmapLoaded(@Nullable Bitmap bitmap) {
        // The bitmap may be null; the progress bar is hidden and the background set to white
        // either way.
        mProgressBar.setVisibility(View.GONE);
        mCropEdgesView.setBackgroundResource(android.R.color.white);
        mCropEdgesView.setImageBitmap(bitmap);
    }

    @Override
    public void show(@NonNull final CropEdges cropEdges, @NonNull final Vertex vertex) {
        if (!mWindow.isShowing()) {
            mSystemUiVisibility = mParent.getSystemUiVisibility();
            mParent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            // The content view has no measured size before its first layout, so the first update
            // waits for a pre-draw pass.
            final ViewTreeObserver observer = mWindow.getContentView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (observer.isAlive()) {
                            // Removed on its first call, so the deferred update runs once per
                            // opening.
                            observer.removeOnPreDrawListener(this);
                        }
                        update(cropEdges, vertex);
                        return true;
                    }
                });
            }
            // Anchored top and centre-horizontal on the parent, shifted down by mWindowOffsetY.
            mWindow.showAtLocation(mParent, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, mWindowOffsetY);
        } else {
            update(cropEdges, vertex);
        }
    }

    /**
     * Translates the image so the vertex, scaled by factor, lands at the centre of the preview,
     * with the vertical centre including mStatusBarOverlayHeight. Example: view 400x80, overlay
     * 24, factor 2 and vertex (50, 30) give dx = 200 - 100 = 100 and dy = (80 + 24) / 2 - 60 = -8.
     */
    void update(@NonNull CropEdges cropEdges, @NonNull Vertex vertex) {
        CropSize size = cropEdges.getSize();
        float factor = GeometryMath.getScaleFactor(mImageSize, size);
        Matrix matrix = mCropEdgesView.getImageMatrix();

        matrix.setScale(BITMAP_NO_SCALE, BITMAP_NO_SCALE);
        matrix.setTranslate(
                (mCropEdgesView.getMeasuredWidth() / 2f) - (vertex.x() * factor),
                ((mCropEdgesView.getMeasuredHeight() + mStatusBarOverlayHeight) / 2f) - (vertex.y() * factor)
        );

        mCropEdgesView.setImageMatrix(matrix);
        // Passing the edges and factor lets the preview draw the outline in the same scaled
        // coordinates as the image.
        mCropEdgesView.setCropEdges(cropEdges);
        mCropEdgesView.setScaleFactor(factor);
        // Schedules a redraw on the next animation frame instead of drawing synchronously.
        ViewCompat.postInvalidateOnAnimation(mCropEdgesView);
    }

    @Override
    public void hide() {
        // Restores the visibility flags saved at construction, not those in effect when show was
        // called.
        mParent.setSystemUiVisibility(mSystemUiVisibility);
        mWindow.dismiss();
    }
}
