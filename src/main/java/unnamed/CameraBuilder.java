/*
 * Collects camera settings fluently, starting from Companion.from(context), and build turns them
 * into a CameraPreviewController returned as a CameraController. Callbacks and the preview view
 * must be set before build. Facing defaults to 0, and each setter returns the same builder so
 * calls can be chained.
 */
package unnamed;

import android.content.Context;

import com.mitavik.mobile.camera.AutoFitTextureView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraBuilder {
    private final Context mContext;
    private CameraCallbacks callbacks;
    private ShutterCallback shutterCallback;
    private AutoFitTextureView previewView;
    private int facing = 0;
    public static final CameraBuilder.Companion Companion = new CameraBuilder.Companion((DefaultConstructorMarker)null);

    public final CameraBuilder setCallbacks(CameraCallbacks callbacks) {
        Intrinsics.checkParameterIsNotNull(callbacks, "callbacks");
        this.callbacks = callbacks;
        return this;
    }

    public final CameraBuilder setPreviewView(AutoFitTextureView previewView) {
        Intrinsics.checkParameterIsNotNull(previewView, "previewView");
        this.previewView = previewView;
        return this;
    }

    public final CameraBuilder setFacing(int facing) {
        this.facing = facing;
        return this;
    }

    public final CameraController build() {
        Context context = this.mContext;
        CameraCallbacks callbacks = this.callbacks;
        // A missing callbacks or previewView makes build throw a NullPointerException before any
        // controller is created.
        if (callbacks == null) {
            Intrinsics.throwNpe();
        }

        ShutterCallback shutterCallback = this.shutterCallback;
        AutoFitTextureView previewView = this.previewView;
        if (previewView == null) {
            Intrinsics.throwNpe();
        }

        int facing = this.facing;
        // Each build call creates a new controller from the current settings, so one builder can
        // produce several controllers.
        CameraPreviewController controller = new CameraPreviewController(context, callbacks, shutterCallback, previewView, facing);
        return (CameraController)controller;
    }

    /**
     * Private, so instances come from Companion.from, which checks the context for null. The
     * public marker constructor skips that check.
     */
    private CameraBuilder(Context mContext) {
        this.mContext = mContext;
    }

    public CameraBuilder(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final class Companion {
        public final CameraBuilder from(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new CameraBuilder(context, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
