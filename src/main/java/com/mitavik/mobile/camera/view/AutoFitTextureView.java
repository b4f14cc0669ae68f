/*
 * Hosts a single TextureView child and sizes it to keep a set aspect ratio while covering the
 * whole container, centering it so any overflow is split evenly on both sides. setAspectRatio
 * stores the ratio and requests layout, onMeasure computes the child's exact size from it, and
 * onLayout positions the child. Surface events from the child pass through an internal listener to
 * an optional external one, with sizes reported as the container's size rather than the texture's.
 */
package com.mitavik.mobile.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * Container for a {@code TextureView} that sizes the texture to the given aspect ratio and centers it.
 */
public class AutoFitTextureView extends ViewGroup {

    private final TextureView textureView;
    /**
     * Width divided by height; stays at 4:3 until setAspectRatio changes it.
     */
    private float aspectRatio = 4f / 3f;
    /**
     * Optional; every forwarding callback checks it for null, so events that arrive before it is
     * set are dropped.
     */
    private TextureView.SurfaceTextureListener externalListener;

    private final TextureView.SurfaceTextureListener textureListener =
            new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (externalListener != null) {
                        // Reports the container's measured size, not the texture's, because
                        // onMeasure can make the texture larger than the visible area.
                        externalListener.onSurfaceTextureAvailable(surface, getMeasuredWidth(), getMeasuredHeight());
                    }
                }

                // Texture size changes are not forwarded from here; onSizeChanged forwards the
                // container's size instead.
                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    // Do nothing
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // The returned flag tells the TextureView whether it may release the surface
                    // texture; with no external listener this returns false.
                    return externalListener != null && externalListener.onSurfaceTextureDestroyed(surface);
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    if (externalListener != null) {
                        externalListener.onSurfaceTextureUpdated(surface);
                    }
                }
            };

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The same attributes go to the inner TextureView, so XML attributes apply to both views.
        textureView = new TextureView(context, attrs);
        // The internal listener is installed once here; setSurfaceTextureListener only changes the
        // external target it forwards to.
        textureView.setSurfaceTextureListener(textureListener);
        addView(textureView);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that is,
     * calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        float newRatio = width / (float) height;
        // Exact float comparison; an unchanged ratio skips the relayout.
        if (aspectRatio != newRatio) {
            this.aspectRatio = newRatio;
            requestLayout();
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    public boolean isAvailable() {
        return textureView.isAvailable();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentWidth = textureView.getMeasuredWidth();
        int contentHeight = textureView.getMeasuredHeight();
        // Offsets are negative when the texture overflows: a 1080-wide view with a 2560-wide
        // texture gives (1080 - 2560) / 2 = -740, which centers the excess.
        int offsetX = (right - left - contentWidth) / 2;
        int offsetY = (bottom - top - contentHeight) / 2;
        textureView.layout(
                offsetX,
                offsetY,
                contentWidth + offsetX,
                contentHeight + offsetY
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the container's own measured size from the specs; only the child is
        // sized by the ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int contentWidth = width;
        int contentHeight = height;
        // The texture grows along one axis until it covers the view: for 1080x1920 at 4:3, 1080 <
        // 2560, so the width becomes 2560 and the height stays 1920; for 1920x1080, 1920 >= 1440,
        // so the height becomes 1920 / 1.333 + 0.5, truncated to 1440.
        if (width < aspectRatio * height) {
            contentWidth = (int) (aspectRatio * height + 0.5f);
        } else {
            contentHeight = (int) ((width / aspectRatio) + 0.5f);
        }

        Log.i(AutoFitTextureView.class.getSimpleName(), "Measure view. Width=" + getMeasuredWidth() + "; height=" + getMeasuredHeight());
        Log.i(AutoFitTextureView.class.getSimpleName(), "Measure texture. Width=" + contentWidth + "; height=" + contentHeight);

        // EXACTLY forces the child to the computed size even when that exceeds the container.
        measureChild(
                textureView,
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (externalListener != null) {
            // Forwards the container's new size; the surface texture may be null if the child's
            // surface is not available yet.
            externalListener.onSurfaceTextureSizeChanged(textureView.getSurfaceTexture(), w, h);
        }
    }

    /**
     * Sets whether the wrapped texture view is opaque.
     *
     * @see TextureView#setOpaque(boolean)
     */
    public void setOpaque(boolean opaque) {
        textureView.setOpaque(opaque);
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        // Can be called at any time; only callbacks after this call reach the new listener, and
        // null stops all forwarding.
        externalListener = listener;
    }
}
