package com.mitavik.mobile.gallery.imagepicker;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.mitavik.mobile.gallery.IntentCreator;

/**
 * Create intent to open system gallery.
 */
public class DefaultGalleryIntentCreator implements IntentCreator {
    private final String mType;

    public DefaultGalleryIntentCreator(@NonNull String type) {
        mType = type;
    }

    @Override
    @NonNull
    public Intent create() {
        // A new intent is built on each call, so a caller can change it without touching later
        // ones.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mType);
        return intent;
    }
}
