/*
 * Hosts a single TextureView and sizes it to a fixed aspect ratio that covers this view, so any
 * overflow is centred and clipped. setAspectRatio changes the ratio and triggers a new layout.
 * onMeasure enlarges one side of the child to keep the ratio, and onLayout centres it. A client
 * SurfaceTextureListener receives the texture callbacks through an internal forwarding listener,
 * but sizes are always reported as this view's size, not the texture's.
 */
package com.mitavik.mobile.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Logger;

public final class AutoFitTextureView extends ViewGroup {
    /**
     * The only child, created with the same attributes as this view and added in the constructor.
     */
    private final TextureView textureView;
    /**
     * Stored as width divided by height, defaulting to 4:3.
     */
    private float aspectRatio;
    /**
     * The client listener; it may be null, and every forward checks for that first.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener;
    /**
     * Installed on the TextureView once and kept for the view's lifetime; it relays callbacks to
     * whatever client listener is current at the time.
     */
    private final TextureView.SurfaceTextureListener surfaceListener;

    public AutoFitTextureView(Context context) {
        this(context, null, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.textureView = new TextureView(context, attrs);

        this.aspectRatio = 4.0f / 3.0f;
        this.surfaceListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Reports this view's measured size instead of the texture's, which may be larger
                // than the view after onMeasure.
                if (surfaceTextureListener != null)
                    surfaceTextureListener.onSurfaceTextureAvailable(surface, getMeasuredWidth(), getMeasuredHeight());
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // With no client listener false is returned, which tells TextureView not to
                // release the SurfaceTexture itself.
                if (surfaceTextureListener != null && surfaceTextureListener.onSurfaceTextureDestroyed(surface))
                    return true;
                return false;
            }

            // Texture size changes are dropped here; onSizeChanged reports this view's own size to
            // the client instead.
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (surfaceTextureListener != null)
                    surfaceTextureListener.onSurfaceTextureUpdated(surface);
            }
        };
        textureView.setSurfaceTextureListener(surfaceListener);
        addView(textureView);
    }

    // Kotlin default-arguments constructor: bits of mask mark the arguments that take their defaults.
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets both bits, so attrs becomes null and defStyle becomes 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // For example, 1920 by 1080 gives about 1.778. Layout is requested only when the ratio
        // actually differs from the current one.
        float aspectRatio = (float) width / (float) height;
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public final SurfaceTexture getSurfaceTexture() {
        SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
        // Before the surface exists the texture is null and this check fails, so callers should
        // test isAvailable first.
        Intrinsics.checkExpressionValueIsNotNull(surfaceTexture, "mTextureView.surfaceTexture");
        return surfaceTexture;
    }

    public final boolean isAvailable() {
        return this.textureView.isAvailable();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = this.textureView.getMeasuredWidth();
        int height = this.textureView.getMeasuredHeight();
        // Centres the child; e.g. a 1080-wide view with a 1440-wide texture gives left = -180,
        // clipping 180 pixels on each side.
        int left = (r - l - width) / 2;
        int top = (b - t - height) / 2;
        this.textureView.layout(left, top, width + left, height + top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Enlarges whichever side is too short so the texture covers the view; e.g. 1080x1920 at
        // 4/3: 1080 < 2560, so width becomes 2560 (1920 × 1.333 plus 0.5 for rounding) and height
        // stays 1920.
        if ((float) width < this.aspectRatio * (float) height) {
            width = (int) ((float) height * this.aspectRatio + 0.5F);
        } else {
            height = (int) ((float) width / this.aspectRatio + 0.5F);
        }
        // Measured sizes are valid here because super.onMeasure has already run.
        Logger.info("AutoFitTextureView", "Measure view. Width=" + getMeasuredWidth() + "; height=" + getMeasuredHeight());
        Logger.info("AutoFitTextureView", "Measure texture. Width=" + width + "; height=" + height);
        // MeasureSpec.EXACTLY forces the child to the computed size even when
        // that exceeds this view.
        this.measureChild(this.textureView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        if (this.surfaceTextureListener != null) {
            TextureView.SurfaceTextureListener listener = this.surfaceTextureListener;
            if (listener == null) {
                Intrinsics.throwNpe();
            }

            // The surface texture may still be null at this point if the surface is not yet
            // available.
            listener.onSurfaceTextureSizeChanged(this.textureView.getSurfaceTexture(), xNew, yNew);
        }
    }

    public final void setOpaque(boolean opaque) {
        this.textureView.setOpaque(opaque);
    }

    public final void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        // A listener set after the texture became available misses that callback, since forwarding
        // happens only when TextureView fires it.
        this.surfaceTextureListener = listener;
    }
}
