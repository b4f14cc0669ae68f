/*
 * Builds the intent that opens the app's own gallery screen instead of the system picker. It
 * passes along whether several images may be chosen and a class. It plugs into ImagePicker through
 * setGalleryIntentCreator.
 */
package com.mitavik.mobile.gallery.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.mitavik.mobile.gallery.GalleryActivity;
import com.mitavik.mobile.gallery.IntentCreator;

/**
 * Create intent to open MITAVIK gallery.
 * @see com.mitavik.mobile.gallery.GalleryActivity
 */
public class MitavikGalleryIntentCreator implements IntentCreator {
    private final Context mContext;
    /**
     * Forwarded unchanged to GalleryActivity on each create call.
     */
    private final boolean mAllowMultiple;
    private final Class<?> mClazz;

    public MitavikGalleryIntentCreator(@NonNull Context context,
                                         boolean allowMultiple,
                                         @NonNull Class<?> clazz) {
        mContext = context;
        mAllowMultiple = allowMultiple;
        mClazz = clazz;
    }

    @Override
    @NonNull
    public Intent create() {
        // The extras and target of the intent are decided by GalleryActivity.getIntent, not here.
        return GalleryActivity.getIntent(mContext, mAllowMultiple, mClazz);
    }
}
