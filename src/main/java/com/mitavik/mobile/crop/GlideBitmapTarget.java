/*
 * Receives a bitmap that Glide loads for an ImageView and hands it to a listener instead of
 * showing it. The listener is held weakly, so once it has been collected the bitmap is simply
 * dropped.
 */
package com.mitavik.mobile.crop;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.lang.ref.WeakReference;

public class GlideBitmapTarget extends BitmapImageViewTarget {

	private final WeakReference<OnBitmapLoadedListener> mWeakListener;

	public interface OnBitmapLoadedListener {
		void onBitmapLoaded(@Nullable Bitmap bitmap);
	}

	public GlideBitmapTarget(@NonNull ImageView view, @NonNull OnBitmapLoadedListener listener) {
		super(view);
		mWeakListener = new WeakReference<>(listener);
	}

	/**
	 * This replaces the ImageView update entirely: super is not called, so the view itself is
	 * never changed.
	 */
	@Override
	protected void setResource(Bitmap bitmap) {
		OnBitmapLoadedListener listener = mWeakListener.get();
		if (listener != null) {
			listener.onBitmapLoaded(bitmap);
		}
	}
}
