/*
 * Supplies the PictureStorage for TgaGalleryActivity's lazy value: invoke opens the injector's
 * ROOT_SCOPE and returns its PictureStorage instance, and the shared INSTANCE is what the activity
 * passes to Lazies.of.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import unnamed.BaseLambda;
import unnamed.Injector;
import unnamed.PictureStorage;
import unnamed.ValueProvider;

final class PictureStorageLookup extends BaseLambda implements ValueProvider {
    public static final PictureStorageLookup INSTANCE = new PictureStorageLookup();

    PictureStorageLookup() {
        super(0);
    }

    public final PictureStorage lookupPictureStorage() {
        return Injector.openScope("ROOT_SCOPE").getInstance(PictureStorage.class);
    }

    @Override
    public Object invoke() {
        return lookupPictureStorage();
    }
}
